/*
 * Fetches the theme list once with the user's token, shows it, and returns the tapped theme to the
 * calling activity. initView creates the adapter over listData before initData subscribes, and the
 * reply replaces listData on the main thread. A tap sets RESULT_OK with the theme's name and id,
 * then finishes. Leaving by the left menu finishes without a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.welvilin.newcar.views.forum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.ThemeAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.themeList;
import com.welvilin.newcar.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectThemeActivity extends BaseActivity {

    @BindView(R.id.tag_listview)
    RecyclerView tagListview;
    ThemeAdapter themeAdapter;
    /**
     * Shared with the adapter and only edited in place; each successful reply clears it first, so
     * there is no paging or appending.
     */
    List<themeList.DataBean> listData=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_theme);
        // Fills tagListview, which initView needs, so it must come before initView.
        ButterKnife.bind(this);
        initTite();
        initView();
        initData();
    }

    private void initData(){
        HttpServiceClientJava
                .getInstance()
                .themeList(UserInfoUtil.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<themeList>() {
                    @Override
                    public void onNext(themeList value) {
                        if(200==value.getCode()){
                            listData.clear();
                            for(int i=0;i<value.getData().size();i++){
                                listData.add(value.getData().get(i));
                            }
                            themeAdapter.notifyDataSetChanged();
                        }else {
                            // On a non-200 code the server message is shown and the previous list
                            // stays.
                            tc(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request or parse failure shows the exception message and leaves the
                        // list as it was.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView(){
        tagListview.setLayoutManager(new LinearLayoutManager(this));
        themeAdapter=new ThemeAdapter(this,listData);
        tagListview.setAdapter(themeAdapter);

        themeAdapter.setOnItemClickListener(new ThemeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                // Both extras come from the row at the tapped position; the id keeps whatever type
                // getId returns, so the caller must read it with the matching Intent getter.
                intent.putExtra("name",listData.get(position).getName());
                intent.putExtra("id",listData.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();

            }
        });



    }

    private void initTite(){
        setTitle("选择主题");
        setContent_color(Color.parseColor("#ffffff"));

        // Finishing here without setResult gives the caller RESULT_CANCELED and no extras.
        getLeftMenu().setOnClickListener(view -> finish()
        );
    }
}
