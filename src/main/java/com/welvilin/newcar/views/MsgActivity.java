/*
 * Shows a paged list of messages under three tabs. The selected tab sets the numeric state sent to
 * the server, and pageIndex tracks the 1-based page of ten items. Tab switches and pull-to-refresh
 * reset to page 1 and reload, and load-more moves to the next page. Each response either replaces
 * listData (page 1) or is appended to it. The adapter shares listData, so each change is followed
 * by notifyDataSetChanged, and tapping an item with a non-empty URL opens it in a web detail
 * screen.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.MsgAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.TabEntity;
import com.welvilin.newcar.service.pojo.getMsgList;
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

public class MsgActivity extends BaseActivity {
    @BindView(R.id.tl_6)
    CommonTabLayout tl6;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Server category for the selected tab: tab positions 0, 1 and 2 map to 1, 2 and 3.
     */
    private int state = 1;
    /**
     * 1-based page number; page 1 replaces the list and later pages append.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Tab order follows state: the first title is state 1, the third is state 3.
     */
    private final String[] mTitles = {
            "优惠", "订单", "系统"
    };

    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * The same list object is handed to MsgAdapter, so it is changed in place, never reassigned.
     */
    List<getMsgList.DataBean> listData = new ArrayList<>();
    MsgAdapter msgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_msg);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    /**
     * 控件
     */
    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAdapter(this, listData);
        listview.setAdapter(msgAdapter);
        // Items whose URL is null or empty ignore the tap.
        msgAdapter.setOnItemClickListener(((view, position) -> {
            if (!"".equals(listData.get(position).getUrl()) && listData.get(position).getUrl() != null) {
                Intent intent = new Intent(MsgActivity.this, WebDetailsActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("url", listData.get(position).getUrl());
                startActivity(intent);
            }
        }));
        try {
            // Entities are added only while the list is empty, so running this code again does not
            // duplicate the tabs.
            if (mTabEntities.size() <= 0) {
                for (int i = 0; i < mTitles.length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
                }
            }
            tl6.setTabData(mTabEntities);
            tl6.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    switch (position) {
                        case 0:
                            state = 1;
                            break;
                        case 1:
                            state = 2;
                            break;
                        case 2:
                            state = 3;
                            break;
                        default:
                            break;
                    }
                    // A tab switch always restarts at page 1, so that response clears the old
                    // tab's items.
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
        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        // Any refresh indicator is closed before the listener is set.
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Reloads after 300 ms. finishRefresh runs as soon as the request is issued, not
                // when the response arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The page number advances before the request and goes back if it fails. The
                // footer closes after 1000 ms whatever the response.
                pageIndex++;
                initData();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        // The page and tab are captured when the request is sent, so the response can be compared
        // with the values current when it arrives.
        final int page = pageIndex;
        final int tab = state;
        HttpServiceClientJava.getInstance().getMsgList(UserInfoUtil.getToken(this), state, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getMsgList>() {
                    @Override
                    public void onNext(getMsgList getMsgList) {
                        // An answer for a page or tab that a refresh or tab switch has since
                        // replaced is dropped.
                        if (page > pageIndex || tab != state) return;
                        if (200 == getMsgList.getCode()) {
                            // Uses the captured page rather than pageIndex, so the clear follows
                            // the page that was actually requested.
                            if (1 == page) {
                                listData.clear();
                            }
                            // Items are appended in server order after the ones already shown.
                            for (int i = 0; i < getMsgList.getData().size(); i++) {
                                listData.add(getMsgList.getData().get(i));
                            }
                            msgAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code undoes the load-more increment, so the next load-more
                            // asks for the same page again; page 1 is never lowered.
                            if (pageIndex > 1) pageIndex--;
                            tc(getMsgList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error rolls back pageIndex the same way as a non-200 code.
                        if (pageIndex > 1) pageIndex--;
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 标题
     */
    private void initTitle() {
        setTitle("消息");
        // Sets the title colour to white (#ffffff).
        setContent_color(Color.parseColor("#ffffff"));
        // The left menu button closes this screen.
        getLeftMenu().setOnClickListener(v -> finish());
    }
}
