package com.lorvelia.pushsdk;

import android.app.Activity;

/**
 * Per-screen hook of the push module, called from every screen's onCreate.
 */
public class PushSdk {

    private static long lastStart;

    /**
     * Notes the app start time, as the push service counts app starts per screen launch.
     */
    public static void init(Activity activity) {
        PushManager.getInstance(activity);
        lastStart = System.currentTimeMillis();
    }
}
