/*
 * Shows the user's coupons in a list with three tabs. onCreate sets the layout, binds the views,
 * builds an adapter over the all list, sets up the tabs, then starts one network request. When the
 * response arrives on the main thread, its items are sorted into the shared all, use and used
 * lists, and the current adapter is refreshed. Each tab switch builds a new adapter over one of
 * these same lists, so a tab opened after loading shows the loaded items. The pending request is
 * cancelled in onDestroy.
 */
package com.welvilin.newcar.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.CoponAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.TabEntity;
import com.welvilin.newcar.service.pojo.getCouponList;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CoponActivity extends BaseActivity {


    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tl_6)
    CommonTabLayout tl6;
    CoponAdapter coponAdapter;
    /**
     * All three lists start empty and are filled only by initData. They are filled in place and
     * never reassigned, and the tab adapters are given these same objects.
     */
    List<getCouponList.DataBean> all = new ArrayList<>();
    List<getCouponList.DataBean> use = new ArrayList<>();
    List<getCouponList.DataBean> used = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab order matters: index 0 shows all, 1 shows use and 2 shows used, matching the switch in
     * initView.
     */
    private final String[] mTitles = {"全部", "未使用", "已失效"};
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView uses listview and tl6 right away.
        setContentLayout(R.layout.activity_copon);
        initTitle();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        disposables.add(HttpServiceClientJava.getInstance()
                .getCouponList(UserInfoUtil.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getCouponList>() {
                    @Override
                    public void onNext(getCouponList result) {
                        // Any code other than 200 shows the server message through tc and leaves
                        // the lists untouched.
                        if (200 == result.getCode()) {
                            for (int i = 0; i < result.getData().size(); i++) {
                                Log.e("CoponActivity", "result.getData().get(i).getIsLose():" + result.getData().get(i).getIsLose());

                                // An isLose of 0 goes to use and 1 goes to used; any other value,
                                // such as 2, lands only in all. Every item is added to all
                                // regardless.
                                if (result.getData().get(i).getIsLose() == 0) {
                                    use.add(result.getData().get(i));
                                } else {
                                    if (1 == result.getData().get(i).getIsLose()) {
                                        used.add(result.getData().get(i));
                                    }
                                }
                                all.add(result.getData().get(i));
                            }

                            // Refreshes whichever adapter is current. This may be a tab's adapter
                            // if the user switched tabs before the response came.
                            coponAdapter.notifyDataSetChanged();
                        } else {
                            tc(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures are only reported through tc, and the lists
                        // stay empty.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the request so its callbacks cannot touch the views after the activity
        // is gone.
        disposables.clear();
        super.onDestroy();
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        coponAdapter = new CoponAdapter(CoponActivity.this, all);
        listview.setAdapter(coponAdapter);
        try {
            // Fills the tab entries only when the list is empty, so running initView again would
            // not duplicate the three tabs.
            if (mTabEntities.size() <= 0) {
                for (int i = 0; i < mTitles.length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
                }
            }
            tl6.setTabData(mTabEntities);
            tl6.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Each selection builds a fresh layout manager and adapter over the chosen
                    // list; positions outside 0 to 2 are ignored.
                    switch (position) {
                        case 0:
                            listview.setLayoutManager(new LinearLayoutManager(CoponActivity.this));
                            coponAdapter = new CoponAdapter(CoponActivity.this, all);
                            listview.setAdapter(coponAdapter);
                            break;

                        case 1:
                            listview.setLayoutManager(new LinearLayoutManager(CoponActivity.this));
                            coponAdapter = new CoponAdapter(CoponActivity.this, use);
                            listview.setAdapter(coponAdapter);
                            break;

                        case 2:
                            listview.setLayoutManager(new LinearLayoutManager(CoponActivity.this));
                            coponAdapter = new CoponAdapter(CoponActivity.this, used);
                            listview.setAdapter(coponAdapter);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        } catch (Exception e) {
            // Any exception from tab setup is only printed, and the activity keeps running.
            e.printStackTrace();
        }
    }

    private void initTitle() {
        setTitle("卡券包");
        setContent_color(Color.parseColor("#ffffff"));
        // The left menu closes the screen.
        getLeftMenu().setOnClickListener(v -> finish());
    }
}
