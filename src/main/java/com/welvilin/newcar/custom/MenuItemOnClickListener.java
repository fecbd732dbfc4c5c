/*
 * Ties a click to one MenuItem and one BottomMenuFragment, closes the menu first, and then hands
 * the view and item to the subclass.
 */
package com.welvilin.newcar.custom;

import android.view.View;

/**
 * 底部菜单项的点击监听：点击时先关闭菜单，再回调 onClickMenuItem
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {

    private BottomMenuFragment bottomMenuFragment;
    private MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // Either argument may be null. A missing or detached fragment is simply not dismissed.
        if (bottomMenuFragment != null && bottomMenuFragment.isAdded()) {
            // The state-loss variant avoids the exception a plain dismiss throws after the host
            // saved its state.
            bottomMenuFragment.dismissAllowingStateLoss();
        }
        // Runs whether or not a dismiss happened.
        onClickMenuItem(v, menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
