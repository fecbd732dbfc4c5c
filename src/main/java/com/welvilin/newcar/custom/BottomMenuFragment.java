/*
 * Builds a platform DialogFragment from a list of MenuItem objects. The caller sets the list with
 * setMenuItems and then shows the fragment. onCreateView hands that list to a MenuItemAdapter and
 * wires the cancel text to dismiss. onStart then reshapes the dialog window.
 */
package com.welvilin.newcar.custom;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的菜单（如“相册 / 拍照”、“保存图片”），下面带一个“取消”按钮
 */
public class BottomMenuFragment extends DialogFragment {

    /**
     * Starts empty, so a menu shown without setMenuItems has only the cancel button.
     */
    private List<MenuItem> menuItems = new ArrayList<>();

    /**
     * Call before the view is created, because onCreateView reads this field once to build the
     * list adapter.
     */
    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog exists, for the no-title style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_menu, container, false);
        ListView listView = view.findViewById(R.id.lv_menu);
        listView.setAdapter(new MenuItemAdapter(getActivity(), menuItems));
        TextView cancel = view.findViewById(R.id.tv_cancel);
        // Cancel only dismisses; menu entries close the dialog through MenuItemOnClickListener
        // instead.
        cancel.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        // Runs in onStart, after the dialog and its window have been created.
        super.onStart();
        // 贴底、铺满宽度、背景透明
        Window window = getDialog().getWindow();
        // With no window, the dialog keeps its default placement and background.
        if (window != null) {
            // Removes the dialog theme's frame, so only the inflated layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
