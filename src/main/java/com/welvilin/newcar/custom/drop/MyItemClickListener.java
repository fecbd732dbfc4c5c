/*
 * A single callback shared by the drop-down pages to report a choice.
 */
package com.welvilin.newcar.custom.drop;

import android.view.View;

/**
 * 下拉菜单各页的选择回调：p 是第几个标签（1综合排序、2品牌、3级别、4筛选），data 是选中的内容。
 */
public interface MyItemClickListener {
    void onItemClick(View v, int p, String data);
}
