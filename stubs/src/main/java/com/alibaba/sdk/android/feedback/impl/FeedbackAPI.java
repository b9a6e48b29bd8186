// Stand-in for the Alibaba feedback SDK (not served by any registry): keeps the app key; no feedback service is reached.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {

    private static Application application;
    private static String appKey;

    public static void init(Application app, String key) {
        application = app;
        appKey = key;
    }
}
