/*
 * Shows the configuration parameters of one car, whose id comes from the launching intent. A
 * single response fills two lists in the same order: full parameter groups for the vertical list,
 * and group names for a horizontal tag strip. Tapping tag i highlights it and scrolls the vertical
 * list to row i. This pairing only works while both lists keep the same order and length.
 */
package com.welvilin.newcar.views.car;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.ParamerAdapter;
import com.welvilin.newcar.adapter.ParamerTagAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarParam;
import com.welvilin.newcar.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ParameterActivity extends BaseActivity {

    @BindView(R.id.tag_listview)
    RecyclerView tagListview;
    @BindView(R.id.listview)
    RecyclerView listview;
    ParamerTagAdapter paramerTagAdapter;
    ParamerAdapter paramerAdapter;
    List<getCarParam.DataBean> paramsListData = new ArrayList<>();
    List<String> tagsListData = new ArrayList<>();
    /**
     * Overwritten in onCreate with the "id" extra, which is null if the intent did not carry one.
     */
    String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_parameter);
        ButterKnife.bind(this);
        // Read before initData(), which sends this id with the request.
        id=getIntent().getStringExtra("id");
        initTitle();
        initView();
        initData();
    }

    private void initData() {
       HttpServiceClientJava.getInstance().getCarParam(UserInfoUtil.getToken(this),id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableObserver<getCarParam>() {
                @Override
                public void onNext(getCarParam getCarParam) {
                    if (200==getCarParam.getCode()){
                        // Rows are appended without clearing first. That is correct here only
                        // because initData() runs once, from onCreate.
                        for (int i = 0; i < getCarParam.getData().size(); i++) {
                            paramsListData.add(getCarParam.getData().get(i));
                            tagsListData.add(getCarParam.getData().get(i).getName());
                        }
                        paramerTagAdapter.notifyDataSetChanged();
                        paramerAdapter.notifyDataSetChanged();
                    }else {
                        tc(getCarParam.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                      tc(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }


    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagListview.setLayoutManager(linearLayoutManager);
        paramerTagAdapter=new ParamerTagAdapter(this,tagsListData);
        tagListview.setAdapter(paramerTagAdapter);
        paramerTagAdapter.setOnItemClickListener(new ParamerTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tag position is used directly as the row position in the parameter list,
                // since both lists were filled from the same index.
                paramerTagAdapter.setPos(position);
                listview.smoothScrollToPosition(position);
            }
        });
        listview.setLayoutManager(new LinearLayoutManager(this));
        paramerAdapter=new ParamerAdapter(this,paramsListData);
        listview.setAdapter(paramerAdapter);
    }

    private void initTitle() {
        setTitle("参数配置");
        // The back arrow closes the screen.
        setContent_color(Color.parseColor("#f6f6f6"));
        getLeftMenu().setOnClickListener(v->finish());
    }

}
