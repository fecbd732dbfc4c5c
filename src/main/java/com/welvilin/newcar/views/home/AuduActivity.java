/*
 * Lets the user pick a car series belonging to the id passed in the intent, and returns the choice
 * to the caller. onCreate sets up the title bar, finds the list and the letter side bar, registers
 * the letter listener, then requests the series list. When the reply arrives, each series is
 * tagged with the uppercase first letter of its name's pinyin, or # when that is not a letter. The
 * entries are then sorted and shown. Tapping one sets RESULT_OK with auduName and auduId extras
 * and finishes, and tapping a side-bar letter scrolls to that letter's first entry.
 */
package com.welvilin.newcar.views.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.azlist.AZItemEntity;
import com.welvilin.newcar.custom.azlist.AZTitleDecoration;
import com.welvilin.newcar.custom.azlist.AZWaveSideBarView;
import com.welvilin.newcar.custom.azlist.SeriesItemAdapter;
import com.welvilin.newcar.custom.azlist.SeriesLettersComparator;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarSeries;
import com.welvilin.newcar.utils.PinyinUtils;
import com.welvilin.newcar.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuduActivity extends BaseActivity {

    /* 本地暂存数据 */
    private List<getCarSeries.DataBean.CarSeriesListBean> listData = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private AZWaveSideBarView mBarList;
    private SeriesItemAdapter mAdapter;
    private Context mContext;
    String id;

    private String total;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sort_brand);
        mContext = this;
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initTitle();
        initView();
        initEvent();
        initData();
    }

    private void initTitle() {
        setTitle("选择");
        setContent_color(Color.parseColor("#ffffff"));
        // The left menu button closes the picker without setting a result, so the caller receives
        // RESULT_CANCELED.
        getLeftMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /***
     * 设置数据
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //title item decoration
        mRecyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(mContext)));

        //侧边导航栏
        mBarList = findViewById(R.id.bar_list);
    }

    /***
     * 设置侧边导航栏监听
     */
    private void initEvent() {
        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                try {
                    // mAdapter exists only after the series reply; a letter tapped before that
                    // throws inside this lookup, and the catch below ignores it. A position of -1
                    // means no entry has that letter, so nothing scrolls.
                    int position = mAdapter.getSortLettersFirstPosition(letter);
                    if (position != -1) {
                        // With a LinearLayoutManager the first matching entry is placed at the
                        // very top with offset 0; other managers only scroll it into view.
                        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                        } else {
                            mRecyclerView.getLayoutManager().scrollToPosition(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 初始化数据
     */
    private void initData() {
        HttpServiceClientJava.getInstance()
                .getCarSeries(UserInfoUtil.getToken(AuduActivity.this),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getCarSeries>() {
                    @Override
                    public void onNext(final getCarSeries series) {
                        // Only a 200 code fills the list; any other code leaves the screen empty
                        // and shows no message.
                        if (200 == series.getCode()) {
                            try {
                                total = series.getTotal();
                                // Rows are appended to listData, which is filled only by this
                                // single request made from onCreate.
                                for (int i = 0; i < series.getData().getCarSeriesList().size(); i++) {
                                    listData.add(series.getData().getCarSeriesList().get(i));
                                }
                                // The wrapped entries are sorted with SeriesLettersComparator; the
                                // adapter and the click handler both index this same sorted list,
                                // so a tapped position maps to the right series.
                                List<AZItemEntity<getCarSeries.DataBean.CarSeriesListBean>> list = fillData(listData);
                                Collections.sort(list, new SeriesLettersComparator());
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(AuduActivity.this));
                                mAdapter = new SeriesItemAdapter(AuduActivity.this, list);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.setOnItemClickListener((view, position) -> {



                                    // The result intent carries the series name and its id as a
                                    // String; the caller reads them after this activity finishes.
                                    Intent intent = new Intent();
                                    intent.putExtra("auduName",
                                            list.get(position).getValue().getName()
                                    );
                                    intent.putExtra("auduId",""+
                                            list.get(position).getValue().getId()
                                    );
                                    setResult(RESULT_OK,intent);
                                    finish();
                                });



                            } catch (Exception e) {
                                // Any failure while building the list, such as an empty pinyin
                                // string, is printed and the list stays unset.
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows the exception message, and the list stays
                        // empty.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /***
     * 填充数据
     */
    private List<AZItemEntity<getCarSeries.DataBean.CarSeriesListBean>> fillData(List<getCarSeries.DataBean.CarSeriesListBean> date) {
        // Wraps each series in an AZItemEntity with its sort letter, keeping the input order; the
        // caller does the sorting.
        List<AZItemEntity<getCarSeries.DataBean.CarSeriesListBean>> mSortList = new ArrayList<>();

        for (getCarSeries.DataBean.CarSeriesListBean s : date) {
            AZItemEntity<getCarSeries.DataBean.CarSeriesListBean> sortModel = new AZItemEntity<>();
            sortModel.setValue(s);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(s.getName());
            // The pinyin needs at least one character, or substring throws. For example, pinyin
            // starting with b gives B, while pinyin starting with a digit is not a letter and
            // falls to #.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[a-zA-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

}
