/*
 * Lists offers from getAllActivity in a RecyclerView, ten per page. Pull-to-refresh reloads page 1
 * and load-more fetches the next page. pageIndex and listData are shared between the refresh
 * callbacks and initData: the callbacks set or advance pageIndex and then call initData. The
 * initData observer replaces or extends listData and notifies the adapter, or steps pageIndex back
 * when a page fails. Tapping a row opens WebDetailsActivity with that row's URL.
 */
package com.welvilin.newcar.views.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.BuyCarActivityAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getAllActivity;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarActivityActivity extends BaseActivity {


    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.count)
    TextView count;
    BuyCarActivityAdapter buyCarActivityAdapter;
    /**
     * pageIndex is the last page requested, starting at 1, and initData reads it when building the
     * request; pageSize stays at 10.
     */
    int pageIndex = 1, pageSize = 10;
    /**
     * Handed to the adapter in initView; initData clears and appends to this same object rather
     * than replacing it, and the item listener reads URLs from it.
     */
    List<getAllActivity.DataBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_car_activity);
        ButterKnife.bind(this);
        initTitle();
        // initView must run before initData because the response handler calls
        // notifyDataSetChanged on the adapter created there.
        initView();
        initData();
    }

    private void initData() {
        // The requested page is captured so the handler can tell which request it is answering
        // even after pageIndex has changed.
        final int page = pageIndex;
        HttpServiceClientJava.getInstance().getAllActivity(UserInfoUtil.getToken(this), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getAllActivity>() {
                    @Override
                    public void onNext(getAllActivity response) {
                        // A later page that a refresh has since reset is dropped.
                        if (page > pageIndex) return;
                        if (200 == response.getCode()) {
                            // The total shown comes from the response, not from the size of
                            // listData.
                            count.setText("共" + response.getTotal() + "条优惠");
                            // The page asked for decides: page 1 replaces the list and later
                            // pages append to it, so a refresh must reset pageIndex to 1 first.
                            if (1 == page) {
                                listData.clear();
                            }
                            for (int i = 0; i < response.getData().size(); i++) {
                                listData.add(response.getData().get(i));
                            }
                            buyCarActivityAdapter.notifyDataSetChanged();
                        } else {
                            // Only pages after the first are stepped back; for example, a failed
                            // load of page 3 leaves pageIndex at 2, so the next load-more asks for
                            // page 3 again.
                            if (pageIndex > 1) pageIndex--;
                            tc(response.getMsg());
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
        buyCarActivityAdapter = new BuyCarActivityAdapter(this, listData);
        listview.setAdapter(buyCarActivityAdapter);
        buyCarActivityAdapter.setOnItemClickListener(new MyItemClickListener());
        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();

        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 300 ms delay, pageIndex is reset before initData runs, so that request
                // asks for page 1 and its answer clears the list. finishRefresh is called right
                // away, not when the answer arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);

            }

            @Override
            public void loadMore() {
                // The page is advanced before the request and stepped back if it fails.
                pageIndex++;
                initData();
                // The load-more indicator closes after a fixed 1000 ms, whether the page has
                // arrived or failed.
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });
    }


    /**
     * RecyclerView的点击事件接口
     */
    public class MyItemClickListener implements BuyCarActivityAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // position indexes listData directly; the detail screen gets a fixed title and the
            // item's URL through the "title" and "url" extras.
            Intent intent = new Intent(CarActivityActivity.this, WebDetailsActivity.class);
            intent.putExtra("title", "详情");
            intent.putExtra("url", listData.get(position).getUrl());
            startActivity(intent);
        }
    }

    private void initTitle() {
        setTitle("购车优惠");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });

    }

}
