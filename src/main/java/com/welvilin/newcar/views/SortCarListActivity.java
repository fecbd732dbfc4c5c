/*
 * Uses the brand picker's layout and letter side bar scheme, but lists cars fetched with
 * getCarListForCustom. onCreate reads the id extra into auduId before initData sends it with the
 * token, the fixed values 1 and 200, and an empty string. On code 200, fillData groups the cars by
 * the first pinyin letter of the car name, and CarLettersComparator sorts them. Unlike the brand
 * list, no extra leading entry is added. The side bar listener works only once that response has
 * created mAdapter.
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
import com.welvilin.newcar.custom.azlist.CarItemAdapter;
import com.welvilin.newcar.custom.azlist.CarLettersComparator;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.utils.PinyinUtils;
import com.welvilin.newcar.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Car model picker for the series id from the "id" extra; returns name, id, factory price and image
 * of the chosen car via setResult.
 */
public class SortCarListActivity extends BaseActivity {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private AZWaveSideBarView mBarList;

    private CarItemAdapter mAdapter;
    /**
     * Filled from the response before fillData turns it into display entries; entries are only
     * appended, never cleared.
     */
    List<getCarList.DataBean> listData = new ArrayList<>();

    /**
     * Holds the id extra, which is null if the caller sent none, and is passed unchanged to the
     * car list request.
     */
    String auduId;
    private String total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the brand picker's layout, so initView finds the same recycler_list and bar_list
        // ids.
        setContentLayout(R.layout.activity_sort_brand);
        mContext = this;
        auduId = getIntent().getStringExtra("id");
        ButterKnife.bind(this);
        initTitle();
        initView();
        initEvent();
        initData();
    }

    private void initTitle() {

        setTitle("品牌车型");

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
                // mAdapter is null until the car request succeeds, so touching the side bar before
                // then throws here and the exception is only logged.
                try {
                    int position = mAdapter.getSortLettersFirstPosition(letter);
                    // -1 means no car has that letter, and the list then stays where it is. Offset
                    // 0 puts the letter's first row at the top edge.
                    if (position != -1) {
                        //根据不同的LayoutManager滚动到该字母的第一项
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

    private void initData() {
        // Sends the token, the fixed arguments 1 and 200, auduId and an empty string; only the
        // cars from this single response are shown.
        HttpServiceClientJava.getInstance().getCarListForCustom(UserInfoUtil.getToken(SortCarListActivity.this),
                1, 200, auduId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getCarList>() {
                    @Override
                    public void onNext(getCarList result) {

                        if (200 == result.getCode()) {
                            try {
                                total = result.getTotal();
                                for (int i = 0; i < result.getData().size(); i++) {
                                    listData.add(result.getData().get(i));
                                }

                                final List<AZItemEntity<getCarList.DataBean>> list = fillData(listData);
                                // Sorting reorders the entries by sort letter, and the click
                                // handler below indexes this same sorted list.
                                Collections.sort(list, new CarLettersComparator());


                                // Replaces the layout manager set in initView; the title
                                // decoration added there remains on the view.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(SortCarListActivity.this));
                                mAdapter = new CarItemAdapter(SortCarListActivity.this, list);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.setOnItemClickListener((view, position) -> {

                                    Intent intent = new Intent();

                                    intent.putExtra("carName", list.get(position).getValue().getCarName());
                                    // Appending an empty string turns the id into a String extra
                                    // whatever getId returns, and getIndexImg is converted the
                                    // same way.
                                    intent.putExtra("carId", list.get(position).getValue().getId() + "");
                                    intent.putExtra("carPrice", list.get(position).getValue().getFactoryPrice());
                                    intent.putExtra("img", list.get(position).getValue().getIndexImg()+"");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });
                            } catch (Exception e) {
                                // Exceptions while building the list are only logged; the list
                                // then stays empty and no result is set.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the error message, but a non-200 code
                        // shows nothing.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 为RecyclerView填充数据
     */
    private List<AZItemEntity<getCarList.DataBean>> fillData(List<getCarList.DataBean> date) {
        // Gives each car one sort letter from the first character of its name's pinyin, using the
        // same mapping as the brand picker.
        List<AZItemEntity<getCarList.DataBean>> result = new ArrayList<>();
        String[] firstPerson = {"长安"};
        String[] secondPerson = {"长城"};
        for (getCarList.DataBean car : date) {
            AZItemEntity<getCarList.DataBean> azItemEntity = new AZItemEntity<>();
            azItemEntity.setValue(car);

            String pinyin = "";
            // Car names equal to one of the two array strings take the pinyin of '陈' instead,
            // giving them that character's initial.
            if (!Arrays.asList(firstPerson).contains(car.getCarName()) && !Arrays.asList(secondPerson).contains(car.getCarName())) {
                pinyin = PinyinUtils.getPingYin(car.getCarName());
            } else {
                // “长”为多音字，按“陈”取首字母
                pinyin = PinyinUtils.getPingYin("陈");
            }

            // Throws on an empty pinyin, which the caller's try block catches, leaving the list
            // unshown. For example, a pinyin starting with 'q' becomes 'Q'.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // A first character outside A–Z, such as a digit, falls under '#'.
            if (sortString.matches("[A-Z]")) {
                azItemEntity.setSortLetters(sortString.toUpperCase());
            } else {
                azItemEntity.setSortLetters("#");
            }

            // Entries keep their input order, and the caller does the sorting.
            result.add(azItemEntity);
        }
        return result;

    }
}
