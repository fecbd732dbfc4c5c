/*
 * Shows a paged list of cars fetched from HttpServiceClientJava for the series id passed in the
 * intent, with pull-to-refresh and load-more. onCreate binds the views, builds the adapter in
 * initView and makes the first request in initData. Refresh and load-more change pageIndex and
 * call initData again. The shared state is pageIndex and getCarListData: a page 1 response
 * replaces the list, later pages append to it, and a failed load-more steps pageIndex back.
 * Tapping a row opens CarDetailsActivity with that row's id.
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
import com.welvilin.newcar.adapter.ResultAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ResultCarActivity extends BaseActivity {

    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.more_car)
    TextView more_car;
    String keyword;
    String order;
    String level;
    String brand;
    String filter;
    String aid;
    String chexiId;
    /**
     * Selects the request: 1 uses getCarListForCustom, any other value uses getCarList.
     */
    int state = 0;
    /**
     * The same list object is handed to the adapter in initView and is only changed in place
     * (clear, add), never reassigned.
     */
    List<getCarList.DataBean> getCarListData = new ArrayList<>();
    ResultAdapter resultAdapter ;
    /**
     * Pages are numbered from 1, with 20 rows requested per page.
     */
    int pageIndex=1,pageSize=20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding, so the bound fields are null until ButterKnife.bind
        // runs.
        setContentLayout(R.layout.activity_result_car);
        initTitle();
        ButterKnife.bind(this);
        chexiId = getIntent().getStringExtra("chexiId");
        // A missing extra yields -1, which takes the getCarList branch.
        state = getIntent().getIntExtra("state",-1);

        ButterKnife.bind(this);
        // initView must run before initData, because onNext calls
        // resultAdapter.notifyDataSetChanged.
        initView();
        initData();

    }

    private void initData() {
       // The page number is captured when the request is made. For example, a load-more asks for
       // page 3; a refresh then sets pageIndex to 1; when page 3 arrives, 3 > 1 and it is ignored.
       final int page = pageIndex;
       if(1==state){
           HttpServiceClientJava.getInstance().getCarListForCustom(UserInfoUtil.getToken(this),pageIndex, pageSize, chexiId,"")
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new DisposableObserver<getCarList>() {
                       @Override
                       public void onNext(getCarList getCarList) {
                           // A later page that a refresh has since reset is dropped.
                           if (page > pageIndex) return;
                           if (200 == getCarList.getCode()) {
                               count.setText("共查询到"+getCarList.getTotal()+"条数据");
                               // Page 1 clears the list first, so a refresh replaces the rows
                               // instead of appending duplicates.
                               if(1==page){
                                   getCarListData.clear();
                               }
                               // The no-data view appears only for an empty first page; an empty
                               // later page leaves its visibility as it was.
                               if(0==getCarList.getData().size()&&1==page){
                                   noData.setVisibility(View.VISIBLE);
                               }else if(getCarList.getData().size()>0){
                                   noData.setVisibility(View.GONE);
                               }
                               for (int i = 0; i < getCarList.getData().size(); i++) {
                                   getCarListData.add(getCarList.getData().get(i));
                               }
                               resultAdapter.notifyDataSetChanged();
                           } else {
                               // On a non-200 code the message is shown and a load-more's page
                               // is stepped back. The list and the count stay unchanged.
                               if (pageIndex > 1) pageIndex--;
                               tc(getCarList.getMsg());
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           // A network failure also steps a load-more back; pageIndex never drops
                           // below 1.
                           if (pageIndex > 1) pageIndex--;
                           tc(e.getMessage());

                       }

                       @Override
                       public void onComplete() {

                       }
                   });

       }else {
           // Same handling as the custom branch; the remaining filter arguments are all passed as
           // empty strings.
           HttpServiceClientJava.getInstance().getCarList(UserInfoUtil.getToken(this), pageIndex, pageSize, chexiId, "", "", "", "", "", "")
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new DisposableObserver<getCarList>() {
                       @Override
                       public void onNext(getCarList getCarList) {
                           // A later page that a refresh has since reset is dropped.
                           if (page > pageIndex) return;
                           if (200 == getCarList.getCode()) {
                               count.setText("共查询到"+getCarList.getTotal()+"条数据");
                               if(1==page){
                                   getCarListData.clear();
                               }
                               if(0==getCarList.getData().size()&&1==page){
                                   noData.setVisibility(View.VISIBLE);
                               }else if(getCarList.getData().size()>0){
                                   noData.setVisibility(View.GONE);
                               }
                               for (int i = 0; i < getCarList.getData().size(); i++) {
                                   getCarListData.add(getCarList.getData().get(i));
                               }
                               resultAdapter.notifyDataSetChanged();
                           } else {
                               if (pageIndex > 1) pageIndex--;
                               tc(getCarList.getMsg());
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
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new ResultAdapter(this, getCarListData);
        listview.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new ResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Entries showing the placeholder image do not open details
                if ("https://img.carshop.example/default2.png?imageView2/2/w/400/h/200".equals(getCarListData.get(position).getIndexImg())){
                   return;
               }
                Intent intent = new Intent(ResultCarActivity.this, CarDetailsActivity.class);
                // The id is turned into a String by concatenation before it is put in the extra.
                intent.putExtra("id", getCarListData.get(position).getId() + "");
                startActivity(intent);
            }
        });
        PullToRefreshLayout pullToRefreshLayout = findViewById(R.id.activity_scrollview);
        // Clears any refresh state the layout starts with before the listener is attached.
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                // After a 300 ms delay the page resets to 1 and reloads; the spinner is closed as
                // soon as the request is sent, not when the response arrives.
                new Handler().postDelayed(() -> {
                    pageIndex=1;
                    initData();
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
               // The page advances before the request is made and steps back if it fails. The
               // spinner closes after a fixed 1000 ms, whatever the response.
               pageIndex++;
                initData();
                new Handler().postDelayed(() -> pullToRefreshLayout.finishLoadMore(), 1000);
            }

        });
    }

    private void initTitle() {
        // Sets the title text and a white content colour; the left menu button closes this screen.
        setTitle("查询结果");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener((v -> {
            finish();
        }));
    }

    @OnClick(R.id.more_car)
    public void onViewClicked() {
        // The more_car click is routed here through the generated binding's debouncing listener.
        HelpUtils.startActivityFinsh(this, StarBuyCarActivity.class);    }
}
