package com.lorvelia.pushsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Entry point of the push module: configuration, then register(). A context that implements
 * PushCallback (the Application) hears how the registration ended.
 */
public class PushClient {

    private static final String TAG = "PushClient";

    public interface PushCallback {
        /** registration done */
        void onSuccess(String registrationId);

        /** registration failed */
        void onFailure(String code, String message);
    }

    private static boolean debug;
    private static String appKey;
    private static String appSecret;
    private static int option;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Prepares the module; the three strings are channel, app id and message secret, null keeps
     * the defaults.
     */
    public static void init(Context context, String channel, String appId, String messageSecret) {
        PushManager.getInstance(context).setChannel(channel);
        if (debug) Log.d(TAG, "init channel=" + channel + " appId=" + appId);
    }

    public static void setAppKey(Context context, String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public static void setOption(Context context, int value) {
        option = value;
    }

    /**
     * Registers with the push service. Without an app key no push service can be reached, so the
     * callback hears a failure and no registration id is stored.
     */
    public static void register(Context context) {
        PushCallback callback = context instanceof PushCallback ? (PushCallback) context : null;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            if (debug) Log.d(TAG, "no push app key, push not available");
            if (callback != null) callback.onFailure("-1", "push service not available");
            return;
        }
        String id = PushManager.getInstance(context).register(appKey);
        if (callback != null) callback.onSuccess(id);
    }
}
