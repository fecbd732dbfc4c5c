/*
 * Vertical layout with a 44 dp tab row, a 1 px divider and a container filling the rest.
 * setDropDownMenu adds one equal-width tab per text, then stacks the content, a grey mask and a
 * panel holding every popup page in the container. Tabs and pages are matched by index, so
 * popupViews needs an entry for each tab. Tab taps go through switchMenu, which uses
 * current_tab_position to show one page and colour its tab; closeMenu hides everything and resets
 * it to -1. setTabText renames the tab picked by textAtPos and pos.
 */
package com.welvilin.newcar.custom.drop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉菜单：一排标签在内容上方，点标签在标签下方弹出它的页面并把内容蒙暗；再点同一标签或点蒙层收起。
 */
public class MyDropDownMenu extends LinearLayout {

    /**
     * Child i is the tab whose page is child i of popupMenuViews.
     */
    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    /**
     * Children are the popup pages in the order given to setDropDownMenu.
     */
    private FrameLayout popupMenuViews;
    private View maskView;

    /* 打开的标签下标（从0起），-1 表示收起 */
    private int current_tab_position = -1;
    /* setTabText 写哪个标签：0 = 打开的标签，1 = setpos 给的标签 */
    private int textAtPos = 0;
    /* 标签序号（从1起：1综合排序、2品牌、3级别、4筛选） */
    private int pos = 0;

    private int textSelectedColor = Color.parseColor("#FC524A");
    private int textUnselectedColor = Color.parseColor("#333333");

    public MyDropDownMenu(Context context) {
        this(context, null);
    }

    public MyDropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View underLine = new View(context);
        underLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the container all remaining height below the tabs.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            // Each click listener captures its own copy of the index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(textUnselectedColor);
            tab.setPadding(dp(5), 0, dp(5), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }

        // Add order sets drawing order in the FrameLayout: content at the bottom, the mask above
        // it, and the popup panel on top.
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        // The 0x88 alpha lets the content show through the grey.
        maskView.setBackgroundColor(Color.parseColor("#88888888"));
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setBackgroundColor(Color.WHITE);
        // 页面空白处的点击不落到蒙层上
        popupMenuViews.setClickable(true);
        popupMenuViews.setVisibility(GONE);
        for (View popup : popupViews) {
            // Every page starts hidden; switchMenu reveals only the page for the tapped tab.
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setTextAtPos(int textAtPos) {
        this.textAtPos = textAtPos;
    }

    public void setpos(int pos) {
        this.pos = pos;
    }

    public void setTabText(String text) {
        // With textAtPos 1 and pos 2 this renames the second tab; with textAtPos 0 and the menu
        // closed the index is -1, and the bounds check skips the change.
        int index = textAtPos == 1 ? pos - 1 : current_tab_position;
        if (index >= 0 && index < tabMenuView.getChildCount()) {
            ((TextView) tabMenuView.getChildAt(index)).setText(text);
        }
    }

    public boolean isShowing() {
        return current_tab_position != -1;
    }

    public void closeMenu() {
        // Does nothing when no tab is open.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(textUnselectedColor);
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    private void switchMenu(int index) {
        // Tapping the tab that is already open closes the menu.
        if (current_tab_position == index) {
            closeMenu();
            return;
        }
        // 点过标签后 setTabText 写打开的标签
        textAtPos = 0;
        // When moving from one open tab to another, only the old tab's colour and page are reset
        // and the panel and mask stay up; opening from closed shows them first.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(textUnselectedColor);
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
        } else {
            popupMenuViews.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
        }
        ((TextView) tabMenuView.getChildAt(index)).setTextColor(textSelectedColor);
        popupMenuViews.getChildAt(index).setVisibility(VISIBLE);
        current_tab_position = index;
    }

    /**
     * Converts dp to whole pixels: at density 3, dp(44) is 132.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
