package com.welvilin.newcar;

import com.facebook.soloader.SoLoader;

/** Robolectric runs this in place of TApplication: Fresco's SoLoader needs its test mode here. */
public class TestTApplication extends TApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
