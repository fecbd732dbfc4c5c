/*
 * Lists the current user's forum replies in pages of 10, requested with the user's token. onCreate
 * sets the title, builds the adapter over listData and then requests page 1. Pull-to-refresh sets
 * pageIndex to 1 and load-more raises it before calling initData, which replaces the list for page
 * 1 and appends to it for later pages. Tapping a reply opens ForumDetailsActivity, with the item's
 * getPid value as the id.
 */
package com.welvilin.newcar.views.forum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.ForumAskAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.FullyLinearLayoutManager;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.userPostReply;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ForumAskListActivity extends BaseActivity {
    @BindView(R.id.listview)
    RecyclerView listview;


    /**
     * Replies from every page loaded so far; adapter positions index into this list.
     */
    List<userPostReply.DataBean> listData = new ArrayList<>();
    /**
     * 1-based number of the most recently requested page.
     */
    int pageIndex = 1;
    /**
     * Number of replies asked for per request.
     */
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_forum_ask_list);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Captures the page this request asks for. For example, load-more raises pageIndex to 2,
        // then a refresh sets it to 1 before page 2 returns; since 2 > 1, that response is
        // ignored.
        final int page = pageIndex;
        HttpServiceClientJava.getInstance().userPostReply(UserInfoUtil.getToken(this), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<userPostReply>() {
                    @Override
                    public void onNext(userPostReply userPostReply) {
                        // A later page that a refresh has since reset is dropped.
                        if (page > pageIndex) return;
                        if (200 == userPostReply.getCode()) {
                            // Page 1 replaces the list. A later page appends up to 10 more
                            // replies.
                            if (1 == page) {
                                listData.clear();
                            }
                            for (int i = 0; i < userPostReply.getData().size(); i++) {
                                listData.add(userPostReply.getData().get(i));
                            }
                            forumAskAdapter.notifyDataSetChanged();
                        } else {
                            // Undoes the increment made by load-more, so the next load-more
                            // retries the same page; the floor of 1 keeps the index valid.
                            if (pageIndex > 1) pageIndex--;
                            tc(userPostReply.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error rolls the page back in the same way as a
                        // non-200 code.
                        if (pageIndex > 1) pageIndex--;
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Created in initView, which onCreate calls before initData, so it already exists when the
     * response callback notifies it.
     */
    ForumAskAdapter forumAskAdapter;

    /**
     * 初始化view
     */
    private void initView() {
        listview.setLayoutManager(new FullyLinearLayoutManager(this));
        forumAskAdapter = new ForumAskAdapter(this, listData);
        listview.setAdapter(forumAskAdapter);
        forumAskAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, ForumDetailsActivity.class);
            // Along with state 1, the id is sent as a String built from getPid.
            intent.putExtra("state", 1);
            intent.putExtra("id", listData.get(position).getPid() + "");
            startActivity(intent);
        });

        PullToRefreshLayout pullToRefreshLayout = findViewById(R.id.activity_scrollview);
        pullToRefreshLayout.finishRefresh();

        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 300 ms delay the list reloads from page 1. finishRefresh is called as
                // soon as the request is issued, not when its response arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // pageIndex is raised before the request, which keeps the page it asked for to
                // decide whether to append. A failed request lowers it again.
                pageIndex += 1;
                initData();
                // The load-more indicator stops after a fixed 1000 ms, whether or not the request
                // has finished.
                new Handler().postDelayed(() -> {
                    pullToRefreshLayout.finishLoadMore();
                }, 1000);
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Sets the screen title, the content color, and a left menu button that closes the screen.
        setTitle("我的回答");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }


}
