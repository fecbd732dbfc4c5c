/*
 * Paged list of the user's followed car models. initData fetches page pageIndex of pageSize items,
 * replaces list on page 1 or appends to it on later pages, and refreshes FollowCarAdapter, which
 * holds the same list. pageIndex is state shared by every caller: onResume and pull-to-refresh
 * reset it to 1, load-more raises it before fetching, and failures lower it again. Tapping an item
 * opens car details with its id, and the more_car link opens the car-buying screen.
 */
package com.welvilin.newcar.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.FollowCarAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getMyAttentionCars;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.views.car.StarBuyCarActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的关注车型
 */
public class FollowCarActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.more_car)
    TextView more_car;
    @BindView(R.id.count)
    TextView count;



    /**
     * The page is 1-based, and page 1 replaces the list instead of appending.
     */
    int pageIndex = 1;
    int pageSize = 10;
    //集合
    List<getMyAttentionCars.DataBean> list = new ArrayList<>();
    /**
     * Created in initView over list; it is null until then, which onResume checks.
     */
    FollowCarAdapter followCarAdapter;

    /**
     * Reloads from page 1 whenever the activity resumes and the adapter exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (followCarAdapter != null) {
            pageIndex = 1;
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_follow_car);
        initTitle();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The page is captured when the request is made. If page 3 is in flight and a refresh sets
        // pageIndex to 1, page 3's response is compared as 3 > 1.
        final int page = pageIndex;
        HttpServiceClientJava.getInstance().getMyAttentionCars(UserInfoUtil.getToken(this), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getMyAttentionCars>() {
                    @Override
                    public void onNext(getMyAttentionCars myAttentionCars) {
                        // A later page that a refresh has since reset is dropped.
                        if (page > pageIndex) return;
                        if (200 == myAttentionCars.getCode()) {
                            // Shows the server's total, not the number of rows loaded so far.
                            count.setText("共"+myAttentionCars.getTotal()+"条关注");
                            if (1 == page) {
                                list.clear();
                            }
                            // The empty placeholder appears only for an empty first page; an empty
                            // later page leaves the loaded rows and placeholder as they are.
                            if (myAttentionCars.getData().size() == 0 && 1 == page) {
                                noData.setVisibility(View.VISIBLE);
                            } else if (myAttentionCars.getData().size() > 0) {
                                noData.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < myAttentionCars.getData().size(); i++) {
                                list.add(myAttentionCars.getData().get(i));
                            }
                            followCarAdapter.notifyDataSetChanged();
                        } else {
                            // Undoes the load-more increment; pageIndex never drops below 1.
                            if (pageIndex > 1) pageIndex--;
                            tc(myAttentionCars.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A failed request undoes the load-more increment in the same way.
                        if (pageIndex > 1) pageIndex--;
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView() {
        // A vertical list with one followed car per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FollowCarActivity.this);
        listview.setLayoutManager(linearLayoutManager);
        followCarAdapter = new FollowCarAdapter(FollowCarActivity.this, list);
        listview.setAdapter(followCarAdapter);



        followCarAdapter.setOnItemClickListener((view, i) -> {

            Intent intent = new Intent(FollowCarActivity.this, CarDetailsActivity.class);
            // The id is passed as a String built by concatenation.
            intent.putExtra("id", list.get(i).getId() + "");
            startActivity(intent);
        });




        // finishRefresh is called at setup so the layout starts idle.
        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);//拿到控件
        refreshLayout.finishRefresh();//初始化设置结束刷新
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {//刷新
                // After 300 ms the list is reset to page 1; the spinner stops as soon as the
                // request starts, not when its response arrives.
                new Handler().postDelayed(() -> {
                    //结束刷新
                    pageIndex = 1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {//加载
                // The page is advanced before the request, and a failed request lowers it again.
                // The spinner stops after a fixed 1000 ms whatever the result.
                pageIndex += 1;
                initData();
                new Handler().postDelayed(() -> {
                    //结束加载
                    refreshLayout.finishLoadMore();
                }, 1000);
            }
        });
    }

    private void initTitle() {
        setTitle("我的关注");
        setContent_color(Color.parseColor("#f6f6f6"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    /**
     * Opens the car-buying screen through HelpUtils.
     */
    @OnClick(R.id.more_car)
    public void onViewClicked() {
        HelpUtils.startActivityFinsh(this, StarBuyCarActivity.class);
    }
}
