/*
 * Shows the outcome screen for one of three operations, picked by the "state" intent extra, with a
 * two-column grid of cars below it. onCreate sets the layout and title and binds the views, then
 * switches on state to set the headline and show or hide the tag and order section. The car grid
 * reads the shared list TApplication.getCarListData. Tapping a car opens CarDetailsActivity with
 * that car's id, and the two buttons either close the screen or open the order page.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.adapter.HomeButtomCarAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.views.order.OrderActivity;

public class SuccessActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.car_listview)
    RecyclerView carListview;
    @BindView(R.id.btn_to_order)
    TextView btnToOrder;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;

    /**
     * The value comes from the "state" extra and defaults to 1 when the extra is missing.
     */
    int state = 1;  //1.申请成功2.定制成功3.付款成功
    HomeButtomCarAdapter homeButtomCarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, so that the bound ids exist in the view
        // tree.
        setContentLayout(R.layout.activity_success);
        initTitle();
        ButterKnife.bind(this);

        state = getIntent().getIntExtra("state", 1);

        // Values other than 1, 2 or 3 match no case, so text, tag and orderLayout keep their
        // layout defaults.
        switch (state) {
            case 1:
                text.setText("申请成功");
                tag.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.GONE);
                break;
            case 2:
                text.setText("定制成功");
                tag.setVisibility(View.GONE);
                orderLayout.setVisibility(View.GONE);
                break;
            case 3:
                text.setText("付款成功");
                tag.setVisibility(View.GONE);
                orderLayout.setVisibility(View.VISIBLE);
                break;
        }
        initView();
    }

    private void initView() {
        carListview.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter and the click handler read the same list, so a clicked pos indexes the car
        // that is shown. The id is turned into a String through "" + concatenation.
        homeButtomCarAdapter = new HomeButtomCarAdapter(this, TApplication.getCarListData, this);
        carListview.setAdapter(homeButtomCarAdapter);
        homeButtomCarAdapter.setOnItemClickListener((view, pos) -> startActivity(new Intent(SuccessActivity.this, CarDetailsActivity.class)
                .putExtra("id", "" + TApplication.getCarListData.get(pos).getId())));
    }

    private void initTitle() {
        setTitle("操作结果");
        setContent_color(Color.parseColor("#f6f6f6"));
        getLeftMenu().setOnClickListener(view -> finish());
    }

    /**
     * Both buttons share this handler; it tells them apart by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_to_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_to_order:
                // 跳转至订单页面
                HelpUtils.startActivityNoFinsh(SuccessActivity.this, OrderActivity.class);
                break;
        }
    }
}
