/*
 * Plain holder for one bottom-menu entry: text, a style, and a click listener. Fields stay null
 * until set, and no setter checks its input.
 */
package com.welvilin.newcar.custom;

/**
 * 底部菜单（BottomMenuFragment）中的一项：文字、样式和点击监听
 */
public class MenuItem {

    /**
     * 菜单项样式
     */
    public enum MenuItemStyle {
        /**
         * The only style value defined.
         */
        COMMON
    }

    private String text;
    private MenuItemStyle style;
    /**
     * Usually a MenuItemOnClickListener, which closes the menu before running its own callback.
     */
    private MenuItemOnClickListener menuItemOnClickListener;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MenuItemStyle getStyle() {
        return style;
    }

    public void setStyle(MenuItemStyle style) {
        this.style = style;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }
}
