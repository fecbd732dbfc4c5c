/*
 * Shows one news item: its title, view count and time, a horizontal strip of heads, a list of
 * content blocks, a linked car and a like counter. onCreate binds views and builds the content
 * list and adapter. It then requests the detail on an io thread and fills the views on the main
 * thread. The like button sends a toggle request and flips the local isLike and likeCount only on
 * success. Both requests share one CompositeDisposable, which onDestroy clears.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.HeadAdapter;
import com.welvilin.newcar.adapter.InfoAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getInfoDetail;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.car.CarDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailsActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.head_listview)
    RecyclerView headListview;
    @BindView(R.id.how_time)
    TextView howTime;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.zan_count)
    TextView zanCount;
    @BindView(R.id.btn_zan)
    LinearLayout btnZan;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    @BindView(R.id.btn_likecar)
    LinearLayout btnLikecar;
    String id;
    /**
     * Owned by infoAdapter once initView runs. onNext appends to this same list and notifies the
     * adapter instead of replacing the list.
     */
    List<getInfoDetail.DataBean.ContentBean> listData = new ArrayList<>();
    InfoAdapter infoAdapter;
    String title;
    private int likeCount;
    /**
     * 0 means not liked, and any other value is treated as liked by toggleLike.
     */
    private int  isLike;
    private String carId;
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_info_details);
        // initTitle uses only base-class title controls, so it can run before ButterKnife.bind
        // fills the fields.
        initTitle();
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // initView must come before initData so infoAdapter exists when the response arrives.
        initView();
        initData();

    }

    private void initData() {
        disposables.add(HttpServiceClientJava.getInstance().getInfoDetail(UserInfoUtil.getToken(this), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getInfoDetail>() {
                    @Override
                    public void onNext(getInfoDetail getInfoDetail) {
                        // Any code other than 200 shows the server message and leaves all views
                        // and state untouched.
                        if (200 == getInfoDetail.getCode()) {
                            isLike= getInfoDetail.getData().getIsLike();
                            likeCount=getInfoDetail.getData().getLikeCount();
                            // Concatenating with an empty string turns the numeric car id into the
                            // String extra sent to CarDetailsActivity.
                            carId = getInfoDetail.getData().getCar().getId()+"";

                            howTime.setText(getInfoDetail.getData().getSeeCount() + "  人看过   " + getInfoDetail.getData().getAddTime());
                            carName.setText(getInfoDetail.getData().getCar().getCarName());
                            zanCount.setText("点赞（" + likeCount + "）");
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InfoDetailsActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            headListview.setLayoutManager(linearLayoutManager);
                            HeadAdapter headAdapter = new HeadAdapter(InfoDetailsActivity.this, getInfoDetail.getData().getHeads());
                            headListview.setAdapter(headAdapter);
                            title = getInfoDetail.getData().getTitle();
                            name.setText(title);
                            for (int i = 0; i < getInfoDetail.getData().getContent().size(); i++) {
                                listData.add(getInfoDetail.getData().getContent().get(i));
                            }
                            // Only the content list is refreshed here. The head strip instead gets
                            // a new adapter built from this response.
                            infoAdapter.notifyDataSetChanged();


                        } else {
                            tc(getInfoDetail.getMsg());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure shows the throwable's message.
                        tc(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new InfoAdapter(this, listData);
        listview.setAdapter(infoAdapter);
    }

    private void initTitle() {
        setTitle("资讯详情");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });
    }


    @OnClick({R.id.btn_zan, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_zan:
                toggleLike();
                break;
            // Share clicks are received but do nothing.
            case R.id.btn_share:
                break;

        }
    }

    /**
     * Sends a like request for this item and, on code 200, flips the local state without
     * reloading. For example, isLike 0 with likeCount 5 becomes isLike 1 and shows 6, and a second
     * success returns to 0 and 5. Failures leave the count unchanged and show a message.
     */
    private void toggleLike() {
        disposables.add(HttpServiceClientJava.getInstance().likeInfo(UserInfoUtil.getToken(this),id+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if(200==r.getCode()){
                            if (isLike== 0) {
                                isLike= 1;
                                likeCount++;
                                zanCount.setText("点赞（" + likeCount + "）");
                            } else {
                                isLike= 0;
                                likeCount--;
                                zanCount.setText("点赞（" + likeCount + "）");
                            }
                        }
                        else {
                            tc(r.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending requests so their callbacks cannot touch views after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.btn_likecar)
    public void onViewClicked() {
        Intent intent=new Intent(this,CarDetailsActivity.class);
        intent.putExtra("id",carId);
        startActivity(intent);
    }
}
