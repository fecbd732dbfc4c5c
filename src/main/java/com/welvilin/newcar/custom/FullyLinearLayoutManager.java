package com.welvilin.newcar.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的 RecyclerView 用的竖向 LinearLayoutManager：列表按全部条目的高度显示，由外层
 * ScrollView 负责滚动。
 * ScrollView 给子 View 的高度是 UNSPECIFIED，这时 RecyclerView 的自动测量（LinearLayoutManager 默认开启）
 * 会先把全部条目布局一遍，再按它们的总高度确定自身高度，所以不必再自己逐项测量。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
