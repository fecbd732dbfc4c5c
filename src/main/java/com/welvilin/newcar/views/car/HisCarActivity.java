/*
 * Shows the signed-in user's car browsing history as a paged list. onCreate binds views, builds
 * the adapter over the shared listData, then requests page 1. Pull-to-refresh resets pageIndex to
 * 1 and requests again, and load-more advances pageIndex before requesting. A page-1 response
 * clears the list first, and every later page is appended. Tapping a row opens CarDetailsActivity
 * with that row's id.
 */
package com.welvilin.newcar.views.car;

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
import com.welvilin.newcar.adapter.HisCarAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getBrowseHistoryWithCar;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HisCarActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * The adapter is built over the listData object itself, so the list must be changed in place
     * (clear/add) and never reassigned, or the adapter would keep showing the old list.
     */
    HisCarAdapter hisCarAdapter;

    List<getBrowseHistoryWithCar.DataBean> listData=new ArrayList<>();

    /**
     * Pages are 1-based. A response for page 1 replaces the list instead of appending to it.
     */
    int pageIndex=1;
    /**
     * Number of rows requested per page; the server's paging decides what each page actually
     * contains.
     */
    int pageSize=10;

    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.more_car)
    TextView more_car;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_his_car);
        // Binding has to happen before initView(), which uses listview and sets an adapter on it.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // Captures the page this request is for, since pageIndex can change before the response
        // arrives.
        final int page = pageIndex;
        HttpServiceClientJava.getInstance().getBrowseHistoryWithCar(UserInfoUtil.getToken(this),pageIndex,pageSize)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new DisposableObserver<getBrowseHistoryWithCar>() {
                 @Override
                 public void onNext(getBrowseHistoryWithCar getBrowseHistoryWithCar) {
                     // A later page that a refresh has since reset is dropped.
                     if (page > pageIndex) return;
                     if (200==getBrowseHistoryWithCar.getCode()){
                          if (1==page){
                              listData.clear();
                          }
                         // An empty first page shows the no-data view. An empty later page leaves
                         // the view as it was, so the rows already loaded stay visible.
                         if (0==getBrowseHistoryWithCar.getData().size()&&1==page){
                             noData.setVisibility(View.VISIBLE);
                         }else if (getBrowseHistoryWithCar.getData().size()>0){
                             noData.setVisibility(View.GONE);
                         }
                          // The count shows the server's total, not listData.size(), so it stays
                          // correct while only some pages are loaded.
                          count.setText("共查询到"+getBrowseHistoryWithCar.getTotal()+"条数据");
                          for (int i = 0; i < getBrowseHistoryWithCar.getData().size(); i++) {
                              listData.add(getBrowseHistoryWithCar.getData().get(i));
                          }
                          hisCarAdapter.notifyDataSetChanged();
                     }else {
                         // Steps back the page that load-more advanced, so the next load-more asks
                         // for the same page again. For example, a failed page 3 leaves pageIndex
                         // at 2. Page 1 is never decremented below 1.
                         if (pageIndex > 1) pageIndex--;
                         tc(getBrowseHistoryWithCar.getMsg());
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     // Same rollback as a non-200 response, here for network or parsing failures.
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
        hisCarAdapter=new HisCarAdapter(this,listData);
        listview.setAdapter(hisCarAdapter);

        hisCarAdapter.setOnItemClickListener(new HisCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HisCarActivity.this, CarDetailsActivity.class);
                // The id is passed as a String extra, so the receiving activity has to read it
                // with getStringExtra.
                intent.putExtra("id",""+listData.get(position).getId());
                startActivity(intent);
            }
        });

        final PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        // Clears any refresh indicator left showing before the listener is attached.
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 300 ms delay the page resets and a request starts. finishRefresh runs
                // right after the request is sent, not when its response arrives.
                new Handler().postDelayed(() -> {
                    pageIndex=1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request and stepped back if it fails. The
                // load-more indicator closes after a fixed 1000 ms, whatever the response.
                pageIndex=pageIndex+1;
                initData();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });

    }

    private void initTitle() {
        setTitle("浏览历史");
        setContent_color(Color.parseColor("#ffffff"));
        // The title bar's left menu closes this screen.
        getLeftMenu().setOnClickListener(v->finish());
    }


    @OnClick(R.id.more_car)
    public void onViewClicked() {
        HelpUtils.startActivityFinsh(HisCarActivity.this,StarBuyCarActivity.class);
    }
}
