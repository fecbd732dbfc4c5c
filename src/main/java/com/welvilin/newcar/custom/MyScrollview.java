/*
 * Adds nothing to ScrollView. Its three constructors cover creation in code, inflation from XML,
 * and inflation with a default style attribute.
 */
package com.welvilin.newcar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面的外层 ScrollView。页面通过 View 自带的 setOnScrollChangeListener / setOnTouchListener
 * 监听它的滚动（首页判断滑到底部，买车页收起顶部）。
 */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
