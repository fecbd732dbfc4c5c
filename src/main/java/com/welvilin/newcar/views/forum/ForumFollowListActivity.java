/*
 * Shows a paged list of forum posts fetched from the collectList endpoint with the user's token,
 * with pull-to-refresh, load-more, and tap to open a post's details. onCreate binds views, then
 * wires the adapter and refresh listener, then fetches the first page. Every later fetch goes
 * through initData, which reads pageIndex and merges the reply into listData. pageIndex is shared
 * state: refresh resets it to 1, load-more raises it, and a failed fetch lowers it again. Replies
 * are observed on the main thread, so list and adapter updates happen there.
 */
package com.welvilin.newcar.views.forum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.ForumFollowAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.FullyLinearLayoutManager;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.collectList;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ForumFollowListActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;
    ForumFollowAdapter forumFollowAdapter;
    /**
     * Handed to the adapter in initView and only changed in place, never reassigned, so each edit
     * is followed by notifyDataSetChanged.
     */
    List<collectList.DataBean> listData=new ArrayList<>();
    /**
     * The 1-based page that initData asks for next; e.g. two load-mores after the first load make
     * it 3, and a refresh puts it back to 1.
     */
    int pageIndex=1;
    int pageSize=20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_forum_follow_list);
        initTitle();
        // Must run before initView, which uses the listview field this call fills.
        ButterKnife.bind(this);
        initView();
        // initView runs first so forumFollowAdapter exists when the reply handler calls
        // notifyDataSetChanged.
        initData();
    }


    private void initData(){
        // Captured so the handler knows which page this reply belongs to even if pageIndex moves
        // while the request is in flight; e.g. page 3 is requested, a refresh sets pageIndex to 1,
        // and the late page-3 reply is then skipped.
        final int page=pageIndex;
        HttpServiceClientJava.getInstance().collectList(UserInfoUtil.getToken(this),pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<collectList>() {
                    @Override
                    public void onNext(collectList value) {
                        // A later page that a refresh has since reset is dropped.
                        if(page>pageIndex) return;
                        if(200==value.getCode()){
                            // Page 1 replaces the list so a refresh does not duplicate rows; any
                            // other page appends after the rows already shown.
                            if(1==page){
                                listData.clear();
                            }
                            for (int i=0;i<value.getData().size();i++){
                                listData.add(value.getData().get(i));
                            }
                            forumFollowAdapter.notifyDataSetChanged();
                        }else {
                            // On a non-200 code the server message is shown and the list is left
                            // unchanged, and a failed page is asked again on the next load-more.
                            if(pageIndex>1) pageIndex--;
                            tc(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as a non-200 reply: e.g. load-more moved pageIndex from 2
                        // to 3 and the request failed, so it returns to 2; page 1 is never
                        // lowered.
                        if(pageIndex>1) pageIndex--;
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView(){

        listview.setLayoutManager(new FullyLinearLayoutManager(this));
        forumFollowAdapter=new ForumFollowAdapter(this,listData);
        listview.setAdapter(forumFollowAdapter);
        forumFollowAdapter.setOnItemClickListener(new ForumFollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(ForumFollowListActivity.this,ForumDetailsActivity.class);
                // position indexes listData directly; the id is sent as a String built by
                // concatenation, and state is always 1.
                intent.putExtra("id",""+listData.get(position).getId());
                intent.putExtra("state",1);
                startActivity(intent);
            }
        });
        final PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //处理刷新业务

                new Handler().postDelayed(() -> {
                    // Runs 300 ms after the pull; resetting to 1 makes initData clear and reload
                    // from the first page, and finishRefresh is called right after the request
                    // starts, not when it returns.
                    pageIndex=1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                //处理加载更多的业务
                pageIndex++;
                // pageIndex is raised before the request so initData asks for the next page; the
                // indicator closes after a fixed 1000 ms whether or not the reply has come.
                initData();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });
    }

    private void initTitle(){
        setTitle("我的收藏");
        setContent_color(Color.parseColor("#ffffff"));

        // The left menu button closes the screen.
        getLeftMenu().setOnClickListener(view -> finish()
        );
    }
}
