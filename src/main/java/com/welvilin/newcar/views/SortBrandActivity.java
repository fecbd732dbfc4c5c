/*
 * Shows brands grouped under initial letters with a letter side bar, and returns the chosen
 * brand's name and id to the caller. onCreate builds the title, list view and side bar listener
 * before initData starts the request, so the side bar exists before any data does. When the
 * token-authorized getBrands call returns code 200, the brands are copied into listData, given
 * sort letters by fillData, sorted with BrandLettersComparator and topped with a '全部' entry.
 * Tapping a row sets RESULT_OK with brandName and brandId extras and finishes.
 */
package com.welvilin.newcar.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.azlist.AZItemEntity;
import com.welvilin.newcar.custom.azlist.AZTitleDecoration;
import com.welvilin.newcar.custom.azlist.AZWaveSideBarView;
import com.welvilin.newcar.custom.azlist.BrandItemAdapter;
import com.welvilin.newcar.custom.azlist.BrandLettersComparator;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getBrands;
import com.welvilin.newcar.service.pojo.getBrands.DataBean;
import com.welvilin.newcar.utils.PinyinUtils;
import com.welvilin.newcar.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SortBrandActivity extends BaseActivity {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private AZWaveSideBarView mBarList;

    private BrandItemAdapter mAdapter;
    /**
     * Filled from the response before fillData turns it into display entries; entries are only
     * appended, never cleared.
     */
    private List<DataBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sort_brand);
        mContext = this;
        ButterKnife.bind(this);
        initTitle();
        initView();
        initEvent();
        initData();
    }

    private void initTitle(){

        setTitle("品牌选择");

        setContent_color(Color.parseColor("#ffffff"));

        getLeftMenu().setOnClickListener(view -> finish());
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(mContext)));
        mBarList = findViewById(R.id.bar_list);
    }

    private void initEvent() {
        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // mAdapter stays null until the brand request succeeds, so touching the side bar
                // before then throws inside this try and the exception is only logged.
                try {
                    int position = mAdapter.getSortLettersFirstPosition(letter);
                    // A result of -1 is skipped, so a letter with no brands leaves the list where
                    // it is. Otherwise offset 0 puts that letter's first row at the top edge,
                    // while plain scrollToPosition only brings it into view.
                    if (position != -1) {
                        //根据不同的LayoutManager滚动到该字母的第一项
                        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                        } else {
                            mRecyclerView.getLayoutManager().scrollToPosition(position);
                        }
                    }
                } catch (Exception e){e.printStackTrace();}
            }
        });
    }

    /**
     * 初始化返回数据
     */
    private void initData() {
        HttpServiceClientJava.getInstance().getBrands(UserInfoUtil.getToken(SortBrandActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getBrands>() {
                    @Override
                    public void onNext(getBrands result) {
                        if (200 == result.getCode()) {
                            try {
                                for (int i=0; i < result.getData().size(); i++) {
                                    listData.add(result.getData().get(i));
                                }
                                // Sorting happens before the '全部' entry is inserted, so that entry
                                // stays at index 0 whatever the comparator would do with its sort
                                // letter.
                                final List<AZItemEntity<getBrands.DataBean>> list = fillData(listData);
                                Collections.sort(list, new BrandLettersComparator());

                                // 添加全部的数据
                                AZItemEntity<getBrands.DataBean> azItemEntity = new AZItemEntity<>();
                                DataBean newOne = new DataBean();
                                newOne.setName("全部");
                                // The empty id is exactly what the caller receives as brandId when
                                // this row is tapped.
                                newOne.setId("");
                                azItemEntity.setSortLetters("全部");
                                azItemEntity.setValue(newOne);
                                list.add(0, azItemEntity);


                                // A fresh LinearLayoutManager replaces the one from initView; the
                                // title decoration added there stays on the view.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(SortBrandActivity.this));
                                mAdapter = new BrandItemAdapter(SortBrandActivity.this, list);
                                mRecyclerView.setAdapter(mAdapter);

                                // position indexes the same list handed to the adapter, so
                                // position 0 is the '全部' row.
                                mAdapter.setOnItemClickListener((view, position) -> {

                                    Intent intent = new Intent();
                                    intent.putExtra("brandName", list.get(position).getValue().getName());
                                    intent.putExtra("brandId", list.get(position).getValue().getId());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });
                            }catch (Exception e) {
                                // Any exception while building the list, for example from
                                // fillData, is only logged, and the list then shows nothing.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 为RecyclerView填充数据
     */
    private List<AZItemEntity<DataBean>> fillData(List<DataBean> date) {
        // Maps each brand to an entry with one sort letter, taken from the first character of its
        // name's pinyin, keeping the input order.
        List<AZItemEntity<DataBean>> result = new ArrayList<>();
        String[] firstPerson = {"长安"};
        String[] secondPerson = {"长城"};
        for (DataBean brand : date) {
            AZItemEntity<DataBean> azItemEntity = new AZItemEntity<>();
            azItemEntity.setValue(brand);

            String pinyin = "";
            // Names equal to one of the two array strings take the pinyin of '陈' instead of their
            // own, so they get that character's initial.
            if (!Arrays.asList(firstPerson).contains(brand.getName()) && !Arrays.asList(secondPerson).contains(brand.getName())) {
                pinyin = PinyinUtils.getPingYin(brand.getName());
            } else {
                // “长”为多音字，按“陈”取首字母
                pinyin = PinyinUtils.getPingYin("陈");
            }

            // substring(0, 1) throws if the pinyin is empty, and the caller's try block then drops
            // the whole list. For example, a pinyin starting with 'b' gives 'B'.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // A first character outside A–Z, such as a digit, puts the brand under '#'.
            if (sortString.matches("[A-Z]")) {
                azItemEntity.setSortLetters(sortString.toUpperCase());
            } else {
                azItemEntity.setSortLetters("#");
            }

            result.add(azItemEntity);
        }
        return result;

    }
}
