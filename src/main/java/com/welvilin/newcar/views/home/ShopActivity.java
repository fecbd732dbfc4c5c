/*
 * Shows nearby shops in a paged list, requesting pages of ten from the shop-list service with the
 * user's token and location, and opens a details screen for a tapped row. initData fetches the
 * page in pageIndex and merges the result on the main thread into listData, the list the adapter
 * reads. Pull-to-refresh resets pageIndex to 1 and load-more raises it, so pageIndex is shared
 * between the refresh callbacks and the responses. onCreate binds the views and builds the adapter
 * before the first request.
 */
package com.welvilin.newcar.views.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.ShopAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.shopList;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {
    /**
     * Set to the newest instance in onCreate and never cleared in this class.
     */
    public static ShopActivity getInstance;

    @BindView(R.id.listview)
    RecyclerView listview;

    ShopAdapter shopAdapter;

    int pageIndex = 1;
    int pageSize = 10;

    List<shopList.DataBean> listData;

    /**
     * listData is created once here, so the adapter and every response work on the same list
     * instance.
     */
    public ShopActivity() {
        listData = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_shop);
        getInstance = this;
        ButterKnife.bind(this);

        initTitle();
        initView();
        initData();
    }

    private void initData() {

        Log.d("ShopActivity", UserInfoUtil.getLongitude(this));
        Log.d("ShopActivity", UserInfoUtil.getLatitude(this));
        // The requested page is captured now because pageIndex may change before the response
        // arrives. For example, load-more sets pageIndex to 3, then a refresh resets it to 1
        // before page 3 returns, so that response (3 > 1) is dropped.
        final int page = pageIndex;
        HttpServiceClientJava.getInstance().shopList(UserInfoUtil.getToken(this), pageIndex, pageSize,
                UserInfoUtil.getLongitude(this),
                UserInfoUtil.getLatitude(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<shopList>() {
                    @Override
                    public void onNext(shopList shopList) {
                        // A later page that a refresh has since reset is dropped.
                        if (page > pageIndex) return;
                        if (200 == shopList.getCode()) {
                            // A page-1 response replaces the list and later pages append. With ten
                            // rows shown, page 2 adds its rows after them.
                            if (1 == page) listData.clear();
                            for (int i = 0; i < shopList.getData().size(); i++) {
                                listData.add(shopList.getData().get(i));
                            }
                            shopAdapter.notifyDataSetChanged();
                        } else {
                            // Undoing the load-more increment lets the next load-more ask for the
                            // same page again. The guard keeps pageIndex at 1 or more.
                            if (pageIndex > 1) pageIndex--;
                            tc(shopList.getMsg());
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
        shopAdapter = new ShopAdapter(this, listData);
        listview.setAdapter(shopAdapter);

        shopAdapter.setOnItemClickListener(new ShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(ShopActivity.this, ShopDetailsActivity.class);
                // The row's id is read by position from the same list the adapter shows and passed
                // under the "id" extra.
                intent.putExtra("id", listData.get(pos).getId());
                startActivity(intent);
            }
        });

        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 300 ms the page resets to 1 and a new request starts. finishRefresh runs
                // as soon as the request is sent, not when the response arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The page advances before the request, and a failed request lowers it again. The
                // indicator hides after a fixed 1000 ms whatever the response.
                pageIndex++;
                initData();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });

    }

    private void initTitle() {
        setTitle("附近门店");
        setContent_color(Color.parseColor("#ffffff"));
        // The left menu button closes this screen.
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });
    }


}
