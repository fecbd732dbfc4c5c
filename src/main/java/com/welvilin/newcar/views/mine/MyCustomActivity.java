/*
 * Shows the signed-in user's custom records in a paged list with pull-to-refresh and load-more.
 * initView connects a RecyclerView adapter to the shared listData list and sets the refresh
 * listener. initData fetches page pageIndex on an IO thread and handles the reply on the main
 * thread. The refresh and load-more handlers change pageIndex before calling initData. A page-1
 * reply replaces the list, and a later page appends to it.
 */
package com.welvilin.newcar.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.CustomAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getMyCustom;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCustomActivity extends BaseActivity {

    /**
     * CustomAdapter holds this same list, so it is changed in place and the adapter is then
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    List<getMyCustom.DataBean> listData = new ArrayList<>();
    /**
     * The 1-based page of the latest request. Refresh sets it to 1, load-more adds one, and
     * failures take one back but never go below 1.
     */
    int pageIndex = 1;
    int pageSize = 10;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.count)
    TextView count;
    CustomAdapter customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_custom);
        // Binding must come before initView, which uses listview. initView must come before
        // initData, because it creates customAdapter and the reply handler notifies it.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // Captures the requested page so the reply can be compared with pageIndex as it is when
        // the reply arrives.
        final int page = pageIndex;
        HttpServiceClientJava.getInstance().getMyCustom(UserInfoUtil.getToken(this), pageIndex, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<getMyCustom>() {
            @Override
            public void onNext(getMyCustom getMyCustom) {
                // A later page that a refresh has since reset is dropped.
                if (page > pageIndex) return;
                if (200 == getMyCustom.getCode()) {
                    // The shown total comes from the server's total field, not from the number of
                    // rows loaded so far.
                    count.setText("共查询到" + getMyCustom.getTotal() + "条记录");
                    // A first page replaces the list, so a refresh does not stack rows on top of
                    // old ones.
                    if (1 == page) {
                        listData.clear();
                    }
                    for (int i = 0; i < getMyCustom.getData().size(); i++) {
                        listData.add(getMyCustom.getData().get(i));
                    }
                    customAdapter.notifyDataSetChanged();
                } else {
                    // On a non-200 code the page goes back one, so the next load-more asks for the
                    // same page again.
                    if (pageIndex > 1) pageIndex--;
                    tc(getMyCustom.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (pageIndex > 1) pageIndex--;
                tc(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        customAdapter = new CustomAdapter(this, listData);
        listview.setAdapter(customAdapter);
        customAdapter.setOnItemClickListener((view, position) -> {
        });

        PullToRefreshLayout pullToRefreshLayout = this.findViewById(R.id.activity_scrollview);
        // Closes any refresh indicator once, before the listener is set.
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 300 ms it resets to page 1 and starts the request. finishRefresh runs
                // right after the request starts, not when the reply arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // pageIndex advances before the request, for example from 1 to 2. It is rolled
                // back if the request fails, not if it returns no rows.
                pageIndex++;
                initData();
                new Handler().postDelayed(() -> {
                    pullToRefreshLayout.finishLoadMore();
                }, 1000);
            }
        });
    }

    private void initTitle() {
        setTitle("我的定制");
        setContent_color(Color.parseColor("#f6f6f6"));
        // The left title button closes the activity.
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });
    }

}
