/*
 * Shows car sales rankings, with a horizontal tab row of seven fixed ranking kinds over a list of
 * entries. initView builds the tabs and moves the one named by the "name" extra to the front. It
 * sets type to the first tab's id, wires both adapters, and loads data. Each tab tap changes type
 * and calls initData, which fetches 20 rows for that type. initData replaces listData in place,
 * and responses for an earlier type are dropped. Tapping an entry opens a brand page or a series
 * page, depending on whether it carries a series name.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.HriTagAdapter;
import com.welvilin.newcar.adapter.TopAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getTopList;
import com.welvilin.newcar.service.pojo.tag;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.car.ResultCarActivity;
import com.welvilin.newcar.views.car.StarBuyCarActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TopActivity extends BaseActivity {

    @BindView(R.id.tag_listview)
    RecyclerView tagListview;
    @BindView(R.id.top_listview)
    RecyclerView topListview;

    HriTagAdapter hriTagAdapter;
    TopAdapter topAdapter;
    /**
     * Shared with TopAdapter by reference, so initData fills this same list instead of replacing
     * it.
     */
    List<getTopList.DataBean> listData = new ArrayList<>();
    List<tag> tagList = new ArrayList<>();
    /**
     * Reused as a scratch slot while the tag list is built and reordered.
     */
    tag tag;
    /**
     * Holds the id of the selected tab. It is sent as the ranking type, and onNext compares it
     * with the id captured when the request was made.
     */
    String type = "";
    String name;
    private String typeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_top);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        initTitle();
        initView();
    }

    private void initView() {
        tag = new tag();
        tag.setId("1");
        tag.setName("轿车销量榜");
        tagList.add(tag);
        tag = new tag();
        tag.setId("2");
        tag.setName("SUV销量榜");
        tagList.add(tag);
        tag = new tag();
        tag.setId("3");
        tag.setName("MPV销量榜");
        tagList.add(tag);
        tag = new tag();
        tag.setId("4");
        tag.setName("国产轿车销量榜");
        tagList.add(tag);
        tag = new tag();
        tag.setId("5");
        tag.setName("国产SUV销量榜");
        tagList.add(tag);
        tag = new tag();
        tag.setId("6");
        tag.setName("合资轿车销量榜");
        tagList.add(tag);
        tag = new tag();
        tag.setId("7");
        tag.setName("汽车品牌销量榜");
        tagList.add(tag);

        //此处用来选定显示哪一个排行榜
        if (name != null && !"".equals(name)) {
            for (int i = 0; i < tagList.size(); i++) {
                if (name.equals(tagList.get(i).getName())) {
                    String tagName = tagList.get(i).getName();
                    String id = tagList.get(i).getId();
                    tagList.remove(i);
                    tag = new tag();
                    tag.setId(id);
                    tag.setName(tagName);
                    tagList.add(0,tag);
                }
            }
        }
        type = tagList.get(0).getId();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagListview.setLayoutManager(manager);
        hriTagAdapter = new HriTagAdapter(this, tagList);
        tagListview.setAdapter(hriTagAdapter);
        hriTagAdapter.setOnItemClickListener(new HriTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // type is set before initData, so both the request and its stale-answer check use
                // the new id.
                type = tagList.get(position).getId();
                initData();
                hriTagAdapter.setPos(position);
            }
        });

        topListview.setLayoutManager(new LinearLayoutManager(this));
        topAdapter = new TopAdapter(this, listData);
        topListview.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new TopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The equals is called on the literal "", so a null series name does not throw.
                // Both empty and null lead to the brand page with brand name and id; otherwise sid
                // is sent to the series page as "chexiId".
                if ("".equals(listData.get(position).getSeries_name()) || listData.get(position).getSeries_name() == null) {
                    Intent intent = new Intent(TopActivity.this, StarBuyCarActivity.class);
                    intent.putExtra("brandName",listData.get(position).getBrand_name());
                    intent.putExtra("brandId",""+listData.get(position).getBrand_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TopActivity.this, ResultCarActivity.class);
                    intent.putExtra("chexiId", "" + listData.get(position).getSid());
                    startActivity(intent);
                }
            }
        });
        initData();
    }

    private void initData() {
        // Captured at request time. If the user switches tabs before this answer arrives, asked no
        // longer equals type.
        final String asked = type;
        //获取排行榜数据
        HttpServiceClientJava.getInstance().getTopList(UserInfoUtil.getToken(TopActivity.this), type, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getTopList>() {

                    @Override
                    public void onNext(getTopList getTopList) {
                        // The answer for a tag other than the one now chosen is dropped.
                        if (!asked.equals(type)) return;
                        if (200 == getTopList.getCode()) {
                            // The list is cleared first, so rows from the previous tab never mix
                            // with the new ones. notifyDataSetChanged then redraws from the
                            // refilled list.
                            listData.clear();
                            for (int i = 0; i < getTopList.getData().size(); i++) {
                                listData.add(getTopList.getData().get(i));
                            }
                            topAdapter.notifyDataSetChanged();
                        } else {
                            tc(getTopList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initTitle() {
        setTitle("排行榜");
        setContent_color(Color.parseColor("#F4F5FA"));
        getLeftMenu().setOnClickListener(view -> finish());
    }
}
