/*
 * Dialog that takes a theme and a layout id, sets that layout as its content on construction, and
 * does not close on touches outside it.
 */
package com.welvilin.newcar.custom;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    private int res;

    public BaseDialog(Context context, int themeResId, int layout) {
        super(context, themeResId);
        setContentView(layout);
        this.res = layout;
        setCanceledOnTouchOutside(false);//点击空白处 不关闭dialog
    }
}
