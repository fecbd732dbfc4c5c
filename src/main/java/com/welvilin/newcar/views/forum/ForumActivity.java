/*
 * Shows a horizontal strip of forum themes above a paged list of posts, filtered by the selected
 * theme and a search keyword. onCreate binds the views, builds both adapters over the shared lists
 * listData and forumListData, requests the themes, then wires up the search box. The theme
 * response selects the first theme and calls initForum. Theme taps, searches, pull-to-refresh and
 * a result from the detail screen all set pageIndex back to 1 before calling initForum, while
 * load-more raises it. initForum replaces the post list for page 1 and appends to it for later
 * pages, changing the lists in place and then notifying the adapter.
 */
package com.welvilin.newcar.views.forum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.FourmAdapter;
import com.welvilin.newcar.adapter.FourmTagAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.FullyLinearLayoutManager;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.forumList;
import com.welvilin.newcar.service.pojo.themeList;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛
 */

public class ForumActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.tag_listview)
    RecyclerView tagListview;
    @BindView(R.id.listview)
    RecyclerView listview;

    /**
     * Themes for the tag strip; initData clears and refills this list, and the tag click listener
     * indexes it by tag position.
     */
    List<themeList.DataBean> listData = new ArrayList<>();
    /**
     * Posts from every page loaded so far; the post click listener uses adapter positions to index
     * into this list.
     */
    List<forumList.DataBean> forumListData = new ArrayList<>();
    /**
     * Id of the selected theme; every refresh, search and load-more reuses it, so it must be
     * updated whenever the selection changes.
     */
    String forumId = "";
    /**
     * Search text sent with every post request; it is set by the search box and by the detail
     * screen's result.
     */
    String keyWords = "";
    /**
     * 1-based number of the most recently requested page of posts.
     */
    int pageIndex = 1;
    /**
     * Number of posts asked for per request.
     */
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_forum);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
        addListener();
    }

    /**
     * 添加监听
     */
    private void addListener() {
        // The keyboard shows a search key, and the listener below reacts only to that action.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(this);
                keyWords = etSearch.getText().toString().trim();
                // A new search starts again from page 1 under the current theme, so the response
                // replaces the list instead of appending to it.
                pageIndex = 1;
                initForum(forumId);
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    /**
     * 请求网络获取主题数据
     */
    private void initData() {
        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // callbacks can update views directly.
        HttpServiceClientJava.getInstance().themeList(UserInfoUtil.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<themeList>() {
                    @Override
                    public void onNext(themeList themeList) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message through tc.
                        if (200 == themeList.getCode()) {
                            // Clearing first keeps a repeated call from duplicating themes.
                            listData.clear();
                            for (int i = 0; i < themeList.getData().size(); i++) {
                                listData.add(themeList.getData().get(i));
                            }
                            // The first theme becomes the default tag, and its posts load as soon
                            // as the tag list is refreshed. With no themes, all posts load.
                            forumId = listData.isEmpty() ? "" : listData.get(0).getId();
                            fourmTagAdapter.notifyDataSetChanged();
                            initForum(forumId);
                        } else {
                            tc(themeList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the exception message is shown and no post request is made.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 按主题和关键字加载帖子列表
     */
    private void initForum(String forumId) {
        // Captures the page this request asks for, because pageIndex can change before the
        // response arrives. For example, load-more raises pageIndex to 3, then a refresh sets it
        // to 1 before page 3 returns; since 3 > 1, that response is ignored.
        final int page = pageIndex;
        HttpServiceClientJava.getInstance().forumList(UserInfoUtil.getToken(this), keyWords,
                forumId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<forumList>() {
                    @Override
                    public void onNext(forumList forumList) {
                        // A later page that a refresh has since reset is dropped.
                        if (page > pageIndex) return;
                        if (200 == forumList.getCode()) {
                            // Page 1 replaces the list. A later page appends, so page 2 adds up to
                            // 20 more posts after the first 20.
                            if (1 == page) {
                                forumListData.clear();
                            }
                            for (int i = 0; i < forumList.getData().size(); i++) {
                                forumListData.add(forumList.getData().get(i));
                            }

                            // One notify after all posts are added, instead of one per item.
                            fourmAdapter.notifyDataSetChanged();

                        } else {
                            // Undoes the increment made by load-more, so the next load-more asks
                            // for the same page again; the floor of 1 keeps the index valid.
                            if (pageIndex > 1) pageIndex--;
                            tc(forumList.getMsg());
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
     * Adapter for the post list; it is created in initView.
     */
    private FourmAdapter fourmAdapter;

    /**
     * 初始化view
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The theme tags scroll horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagListview.setLayoutManager(linearLayoutManager);
        fourmTagAdapter = new FourmTagAdapter(this, listData);
        tagListview.setAdapter(fourmTagAdapter);
        fourmTagAdapter.setOnClickListener((v, position) -> {
            // A tap marks the tag as selected, stores its theme id for later refreshes and
            // load-more calls, and reloads from page 1.
            fourmTagAdapter.setPos(position);
            pageIndex = 1;
            forumId = listData.get(position).getId();
            initForum(listData.get(position).getId());
        });
        listview.setLayoutManager(new FullyLinearLayoutManager(this));
        fourmAdapter = new FourmAdapter(this, forumListData);
        listview.setAdapter(fourmAdapter);
        fourmAdapter.setOnItemClickListener((view, position) -> {
            // Opens the detail screen for the tapped post; request code 1000 is the one
            // onActivityResult handles.
            Intent intent = new Intent(this, ForumDetailsActivity.class);
            intent.putExtra("id", forumListData.get(position).getId());
            startActivityForResult(intent, 1000);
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
                    initForum(forumId);
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // pageIndex is raised before the request, which keeps the page it asked for to
                // decide between append and replace. A failed request lowers it again.
                pageIndex += 1;
                initForum(forumId);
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
        // The base title bar is hidden; the layout's own back button is handled in onViewClicked.
        hideTitleView();
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }


    @OnClick({R.id.back, R.id.add})
    public void onViewClicked(View view) {
        // Back closes the screen; add starts SendForumActivity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                HelpUtils.startActivityNoFinsh(this, SendForumActivity.class);
                break;
        }
    }

    /**
     * Adapter for the theme tag strip; it is created in initView and notified from the initData
     * callback.
     */
    private FourmTagAdapter fourmTagAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns here, which also skips the call to super below.
        switch (resultCode) {
            case RESULT_OK:

                break;
            default:
                return;
        }
        switch (requestCode) {
            case 1000:
                // The detail screen's "key" extra becomes the new keyword. It is shown in the
                // search box, and posts reload from page 1 under the current theme.
                keyWords = data.getStringExtra("key");
                etSearch.setText(keyWords);
                pageIndex = 1;
                initForum(forumId);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
