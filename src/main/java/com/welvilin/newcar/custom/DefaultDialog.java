/*
 * Empty dialog whose two constructors both end in the same super call with the defaultDialogStyle
 * theme, whatever themeResId is passed.
 */
package com.welvilin.newcar.custom;

import android.app.Dialog;
import android.content.Context;

import com.welvilin.newcar.R;

import io.reactivex.annotations.NonNull;

public class DefaultDialog extends Dialog {


    public DefaultDialog(@NonNull Context context) {
        this(context, 0);
    }

    public DefaultDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.defaultDialogStyle);


    }


}
