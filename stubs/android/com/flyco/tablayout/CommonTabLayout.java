// Stand-in for the FlycoTabLayout library's CommonTabLayout: a row of equal-width tabs, one per entity (its
// title, and its selected / unselected icon above the title when not 0); the current tab is coloured and
// underlined; a tap selects a tab and calls onTabSelect, or onTabReselect when it already was the current one.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends LinearLayout {

    /**
     * Selected and unselected colours are fixed in this stub and any XML attributes are ignored,
     * unlike FlycoTabLayout, whose CommonTabLayout reads them from attributes such as
     * tl_textSelectColor and tl_textUnselectColor.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#F23030");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> underlines = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list simply leaves no tabs here, unlike FlycoTabLayout, which throws
     * IllegalStateException when the tab data is null or empty.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        removeAllViews();
        titles.clear();
        underlines.clear();
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            View underline = new View(getContext());
            underline.setBackgroundColor(SELECTED_COLOR);
            tab.addView(underline, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lineHeight, Gravity.BOTTOM));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titles.add(title);
            underlines.add(underline);
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    /** Makes the tab current without calling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == currentTab;
            TextView title = titles.get(i);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            int icon = selected ? tabEntities.get(i).getTabSelectedIcon() : tabEntities.get(i).getTabUnselectedIcon();
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            underlines.get(i).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }
}
