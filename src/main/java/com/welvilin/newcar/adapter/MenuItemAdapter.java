/*
 * Supplies rows for a list-style menu built from MenuItem objects, one TextView per item. getView
 * reuses or inflates the menu_item layout, then sets the item's text, a background chosen by where
 * the row sits in the list, a text color, and the item's own click listener. The list is held by
 * reference, so changes the caller makes to it show on the next redraw.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;

import java.util.List;

/**
 * 功能: 自定义菜单列表适配器
 */
public class MenuItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created once from the constructor's context and reused for every row that getView has to
     * inflate.
     */
    private LayoutInflater listContainer; // 视图容器
    private List<MenuItem> menuItems;

    public MenuItemAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, negative or at least size, give null instead of throwing.
        if (position >= menuItems.size() || position < 0) {
            return null;
        } else {
            return menuItems.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds the menu_item layout and is reused as is. The inflate
        // passes no parent, so the root gets no layout params from a parent.
        if (convertView == null) {
            convertView = this.listContainer.inflate(R.layout.menu_item, null);
        }

        MenuItem menuItem = menuItems.get(position);

        TextView textView = convertView.findViewById(R.id.menu_item);
        textView.setText(menuItem.getText());
        // The background follows the row's place so the stack reads as one block. For example,
        // with three items, position 0 gets the top selector, 1 the middle one and 2 the bottom
        // one. A lone item gets the single-button selector.
        if (menuItems.size() == 1) {
            textView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
        } else {
            if (position == 0) {
                textView.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);
            } else if (position < menuItems.size() - 1) {
                textView.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
            } else {
                textView.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
            }
        }

        //根据item的style设置文字颜色，默认为common
        if (menuItem.getStyle() == MenuItem.MenuItemStyle.COMMON) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.dialog_color));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.dialog_color));
        }

        MenuItemOnClickListener onClickListener = menuItem.getMenuItemOnClickListener();
        if (null != onClickListener) {
            textView.setOnClickListener(onClickListener);
        }
        return convertView;
    }
}
