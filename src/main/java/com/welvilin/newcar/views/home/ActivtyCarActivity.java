/*
 * Shows a full-screen page with two header images from the launching intent and a paged car list
 * filtered by the intent's id. Tapping a row opens CarDetailsActivity. onCreate reads the extras,
 * initView wires the adapter and pull-to-refresh, and initData fetches the page held in pageIndex.
 * pageIndex and listData are shared by the refresh, load-more and reply callbacks: refresh resets
 * the page to 1, load-more raises it, and each reply either replaces or appends rows. Every
 * request goes into one CompositeDisposable, which is cleared when the activity is destroyed.
 */
package com.welvilin.newcar.views.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.AcCarListAdapter;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivtyCarActivity extends AppCompatActivity {

    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.listview)
    RecyclerView carListview;
    @BindView(R.id.bg)
    ImageView bg;

    String bg1;
    String bg2;
    String id;

    /**
     * Backing list handed to the adapter by reference; the reply handler changes it in place and
     * then calls notifyDataSetChanged.
     */
    List<getCarList.DataBean> listData = new ArrayList<>();
    AcCarListAdapter carAdapter;
    /**
     * One-based page number sent with each request; a page-1 reply clears listData before its rows
     * are added.
     */
    int pageIndex = 1;
    int pageSize = 10;
    int state = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // These flags let content extend behind the status bar, which is then made transparent on
        // API 21 and later, where setStatusBarColor exists.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_activty_car);
        ButterKnife.bind(this);

        bg1 = getIntent().getStringExtra("bg1");
        bg2 = getIntent().getStringExtra("bg2");
        id = getIntent().getStringExtra("id");
        // A missing extra gives -1, replacing the field's initial 1; the value is only passed on
        // to the adapter.
        state = getIntent().getIntExtra("state",-1);

        Glide.with(this).load(bg1).into(imgTop);
        Glide.with(this).load(bg2).into(bg);
        initView();
        initData();
    }

    private void initView() {

        carListview.setLayoutManager(new LinearLayoutManager(this));
        carAdapter = new AcCarListAdapter(this,listData,state);
        carListview.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener((view, pos) -> {
            Intent intent = new Intent(ActivtyCarActivity.this,CarDetailsActivity.class);
            // The tapped row's id is sent to the details screen as a String extra under key id.
            intent.putExtra("id",""+listData.get(pos).getId());
            startActivity(intent);
        });


        final PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);

        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 300 ms delay the list restarts at page 1; finishRefresh runs right after
                // the request is sent, so the indicator closes before the reply arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The page number is raised before the request, so the reply is added after the
                // existing rows; a failed request lowers it again.
                pageIndex ++;
                initData();
                // The load-more indicator closes after a fixed second, whatever the request's
                // outcome.
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }

        });




    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests stops their replies from reaching views of a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    private void initData() {
        // The requested page is captured so the reply can be compared with pageIndex when it
        // arrives: for example, page 3 is in flight, a refresh sets pageIndex to 1, and the page-3
        // reply is then ignored.
        final int page = pageIndex;
        disposables.add(HttpServiceClientJava.getInstance()
                .getCarList(UserInfoUtil.getToken(ActivtyCarActivity.this),pageIndex,pageSize,"","","","","","",id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getCarList>() {
                    @Override
                    public void onNext(getCarList carList) {
                        // A later page that a refresh has since reset is dropped.
                        if (page > pageIndex) return;
                        if (200==carList.getCode()){

                            // A first-page reply replaces the list and later pages append, so page
                            // 2 with a page size of 10 fills rows 10 to 19.
                            if (1==page){
                                listData.clear();
                            }
                            for (int i = 0; i < carList.getData().size(); i++) {
                                listData.add(carList.getData().get(i));
                            }
                            carAdapter.notifyDataSetChanged();
                        }else {
                            // A non-200 code undoes the load-more increment, never going below
                            // page 1, and shows the server's message.
                            if (pageIndex > 1) pageIndex--;
                            tc(carList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures roll back the page number the same way and
                        // toast the exception message.
                        if (pageIndex > 1) pageIndex--;
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Shows msg as a short toast centred on screen, built from the application context rather than
     * the activity.
     */
    public void tc(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
