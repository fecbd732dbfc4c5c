/*
 * Shows the user's orders in a paged list, filtered by a status tab, with pull-to-refresh and
 * load-more; tapping an order opens its details. The pos intent extra picks both the starting
 * state sent to the server and the selected tab. Picking a tab sets state to that tab's index and
 * reloads from page 1. initData requests page pageIndex for the current state on an IO thread and
 * handles the reply on the main thread. Page 1 replaces listData and later pages append. onCreate
 * stores the instance in the static getInstance field, and pageIndex and initData are public, so
 * the activity can be reached from elsewhere.
 */
package com.welvilin.newcar.views.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.OrderAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.TabEntity;
import com.welvilin.newcar.service.pojo.getUserOrderList;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    /**
     * Set to the most recently created instance in onCreate.
     */
    public static OrderActivity getInstance;

    @BindView(R.id.tl_6)
    CommonTabLayout tl6;
    /**
     * A tab's index here is the same number that onTabSelect assigns to state.
     */
    private final String[] mTitles = {
            "全部", "待付定金", "待首付", "待收货", "已取消"
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * The 1-based page of the latest request. It is public, so code outside this class may change
     * it before calling initData.
     */
    public int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The status filter, sent to the server as a decimal string; 0 is the first tab.
     */
    private int state = 0;
    /**
     * Kept from the intent so initView can select the tab that matches the state chosen in
     * onCreate.
     */
    private int pos;
    private OrderAdapter orderAdapter;
    private List<getUserOrderList.DataBean> listData = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Once the adapter exists, each resume (for example, coming back from order details)
        // reloads from page 1.
        if (orderAdapter != null) {
            pageIndex = 1;
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order);
        getInstance = this;
        initTitle();
        ButterKnife.bind(this);
        // Without the extra, pos is 0, which means state 0.
        pos = getIntent().getIntExtra("pos", 0);
        // Maps pos 1 to state 2 and pos 2 to state 3. Any other value gives 0. The tab switch in
        // initView repeats this mapping so the tab and the filter agree.
        switch (pos) {
            case 0:
                state = 0;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 3;
                break;
            default:
                state = 0;
                break;
        }
        initView();
        initData();
    }

    public void initData() {
        HttpServiceClientJava.getInstance().getUserOrderList(UserInfoUtil.getToken(this), state + "", pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<getUserOrderList>() {
            @Override
            public void onNext(getUserOrderList getUserOrderList) {
                if (200 == getUserOrderList.getCode()) {
                    // Reads pageIndex when the reply arrives, not the page that was requested, to
                    // decide between replacing and appending.
                    if (1 == pageIndex) {
                        listData.clear();
                    }
                    for (int i = 0; i < getUserOrderList.getData().size(); i++) {
                        listData.add(getUserOrderList.getData().get(i));
                    }
                    // An empty later page is asked again by the next load-more.
                    if (getUserOrderList.getData().isEmpty() && pageIndex > 1) pageIndex--;
                    orderAdapter.notifyDataSetChanged();
                } else {
                    // A non-200 code moves back one page so the next load-more asks for it again.
                    // Page 1 stays 1.
                    if (pageIndex > 1) pageIndex--;
                    tc(getUserOrderList.getMsg());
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
        orderAdapter = new OrderAdapter(this, listData);
        listview.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OrderActivity.this, OrderDetailsActivity.class);
                // The position indexes listData, the list the adapter shows. The id is passed as a
                // string extra.
                intent.putExtra("id", "" + listData.get(position).getId());
                startActivity(intent);
            }
        });


        try {
            // Tab entries are added only while the list is empty, so running this again would not
            // duplicate the titles.
            if (mTabEntities.size() <= 0) {
                for (int i = 0; i < mTitles
                        .length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
                }
            }
            tl6.setTabData(mTabEntities);
            // Selects the tab that matches the state set in onCreate; pos 1 selects tab 2 (state
            // 2).
            switch (pos) {
                case 0:
                    tl6.setCurrentTab(0);
                    break;
                case 1:
                    tl6.setCurrentTab(2);
                    break;
                case 2:
                    tl6.setCurrentTab(3);
                    break;
                default:
                    tl6.setCurrentTab(0);
                    break;
            }
            tl6.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The tab index becomes the state. Positions outside 0 to 4 leave state as it
                    // was.
                    switch (position) {
                        case 0:
                            state = 0;
                            break;
                        case 1:
                            state = 1;
                            break;
                        case 2:
                            state = 2;
                            break;
                        case 3:
                            state = 3;
                            break;
                        case 4:
                            state = 4;
                            break;
                    }
                    // A new filter starts again from page 1, so the reply replaces the list
                    // instead of appending to the previous filter's rows.
                    pageIndex = 1;
                    initData();
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        PullToRefreshLayout pullToRefreshLayout = this.findViewById(R.id.activity_scrollview);
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 300 ms it resets to page 1 and starts the request. The indicator closes
                // right after the request starts, not when the reply arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // Advances the page before the request; a failed or empty page goes back. The
                // indicator closes after a fixed 1000 ms.
                pageIndex++;
                initData();
                new Handler().postDelayed(() -> {
                    pullToRefreshLayout.finishLoadMore();
                }, 1000);
            }
        });
    }

    private void initTitle() {
        setTitle("订单");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });
    }

}
