package com.welvilin.newcar;

import android.support.v4.content.FileProvider;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric runs this in place of TApplication: Fresco's SoLoader needs its test mode here, the app's
 * service roots point at the stub server before any screen asks for its service, and state that the
 * libraries keep in statics across tests is reset.
 */
public class TestTApplication extends TApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // ButterKnife ignores a click until the looper that re-enables clicks has run; that looper ends
        // with each test, so a click in an earlier test would leave the next test's first click ignored.
        // FileProvider keeps the roots it read first, while each test has its own storage directory.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Backend.get();
        super.onCreate();
    }
}
