/*
 * Fetches one order and fills its image and five text fields: the id comes from the launching
 * intent, the token from the stored session, and the request runs on an io thread with its results
 * applied on the main thread. A response code other than 200, or a failed request, shows a message
 * through tc instead.
 */
package com.welvilin.newcar.views.order;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getOrderDetail;
import com.welvilin.newcar.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单详情：OrderActivity 点击一行后打开，带订单 "id"。订单列表里都是购车订单，orderType 为 "1"。
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.time)
    TextView time;

    /**
     * getStringExtra returns null when the launcher set no "id", and that null then replaces this
     * default.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_details);
        id = getIntent().getStringExtra("id");
        initTitle();
        // Binding comes before initData so that the fields are set by the time the observer writes
        // to them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The arguments are token, order type and order id; only type "1" is requested here.
        HttpServiceClientJava.getInstance().getOrderDetail(UserInfoUtil.getToken(this), "1", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getOrderDetail>() {
                    @Override
                    public void onNext(getOrderDetail result) {
                        // Any other code leaves the views empty and shows the server's msg.
                        if (200 == result.getCode()) {
                            getOrderDetail.DataBean data = result.getData();
                            // Glide is tied to this activity, so the image load stops if the
                            // screen is destroyed first.
                            Glide.with(OrderDetailsActivity.this).load(data.getIndexImg()).into(img);
                            name.setText(data.getCarName());
                            state.setText(data.getStateDesc());
                            orderNo.setText("订单编号：" + data.getOrderNum());
                            // The amount is concatenated as returned; for example, 150000 gives
                            // "订单金额：￥150000".
                            amount.setText("订单金额：￥" + data.getOrderAmount());
                            time.setText("下单时间：" + data.getAddTime());
                        } else {
                            tc(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network and parsing errors; getMessage may be null for some
                        // exceptions.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initTitle() {
        setTitle("订单详情");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }
}
