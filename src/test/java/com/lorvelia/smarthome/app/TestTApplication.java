package com.lorvelia.smarthome.app;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric starts this in place of TApplication (its "Test" prefix): the JVM has no native
 * library folder for Fresco's SoLoader, so that loader is put in its test mode first; the rest is
 * the app's own start. As on a device, a crash handler of the runtime is in place before the app
 * starts; here it only keeps the last uncaught exception.
 */
public class TestTApplication extends TApplication {
    public static Throwable runtimeCrash;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        runtimeCrash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> runtimeCrash = ex);
        super.onCreate();
    }
}
