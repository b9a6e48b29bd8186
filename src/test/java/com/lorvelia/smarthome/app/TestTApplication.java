package com.lorvelia.smarthome.app;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric starts this in place of TApplication (its "Test" prefix): the JVM has no native
 * library folder for Fresco's SoLoader, so that loader is put in its test mode first; the rest is
 * the app's own start.
 */
public class TestTApplication extends TApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
