package com.welvilin.newcar;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** Robolectric runs this in place of TApplication: Fresco's SoLoader needs its test mode here. */
public class TestTApplication extends TApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // ButterKnife ignores a click until the looper that re-enables clicks has run; that looper ends
        // with each test, so a click in an earlier test would leave the next test's first click ignored.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
