/*
 * Inherits all payment page and callback handling from WXPayEntryActivity; its persistable-state
 * onCreate only passes through to the parent.
 */
package com.welvilin.newcar.wxapi;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * 微信支付之后的回调Activity
 */
public class WXEntryActivity extends WXPayEntryActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
