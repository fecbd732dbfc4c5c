/*
 * Shows the signed-in user's records from the other endpoint as one page of up to 100 rows.
 * onCreate binds the views, builds the adapter over listData and loads the data. onResume reloads
 * it on each return to the activity. Each successful reply replaces the whole list in place and
 * notifies the adapter. A failed reply shows a toast and keeps the rows already shown.
 */
package com.welvilin.newcar.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.MakeUpAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.other;
import com.welvilin.newcar.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WaitBuchongActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * Shared by reference with MakeUpAdapter, so it is cleared and refilled rather than replaced.
     */
    List<other.DataBean> listData = new ArrayList<>();
    MakeUpAdapter makeUpAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // listview is set by ButterKnife.bind in onCreate. The check keeps initData from running
        // before the views and adapter exist.
        if (listview != null) {
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_wait_buchong);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // Always asks for page 1 with size 100, so there is no paging and at most that many rows
        // are requested.
        HttpServiceClientJava.getInstance().other(UserInfoUtil.getToken(this), 1, 100)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<other>() {
            @Override
            public void onNext(other other) {
                if (200 == other.getCode()) {
                    // Clearing first makes each reload a full replacement, so repeated resumes do
                    // not duplicate rows.
                    listData.clear();
                    for (int i = 0; i < other.getData().size(); i++) {
                        listData.add(other.getData().get(i));
                    }
                    makeUpAdapter.notifyDataSetChanged();
                } else {
                    // A non-200 code shows the server message and leaves the current list
                    // untouched.
                    Toast.makeText(WaitBuchongActivity.this, other.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors show the exception message.
                Toast.makeText(WaitBuchongActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initData, whose reply calls
        // makeUpAdapter.notifyDataSetChanged.
        makeUpAdapter = new MakeUpAdapter(this, listData);
        listview.setAdapter(makeUpAdapter);
    }

    private void initTitle() {
        setTitle("待补充");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });
    }

}
