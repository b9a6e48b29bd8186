/*
 * Saves and restores the QQ session in its own private preferences file. writeAccessToken turns
 * the relative lifetime in seconds into an absolute expiry in milliseconds. readAccessToken turns
 * that back into the seconds still left and hands the open id, token and remainder to an instance
 * from c.createInstance. clear empties the file.
 */
package com.lorvelia.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.tauth.c;

/**
 * Keeps the QQ session (open id, token, expiry) in preferences.
 */
public class TencentAccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_tencent_sdk_android";
    private static final String KEY_OPENID = "openid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_AT = "expires_at";

    public static void writeAccessToken(Context context, String openId, String accessToken, String expiresInSeconds) {
        if (context == null) {
            return;
        }
        // A null or non-numeric lifetime parses to 0, which stores an expiry of now, so the next
        // read finds nothing left and returns null.
        long expiresIn = 0;
        try {
            expiresIn = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException e) {
            expiresIn = 0;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_OPENID, openId);
        editor.putString(KEY_ACCESS_TOKEN, accessToken);
        // Example: "7200" seconds written at time T stores T + 7,200,000 ms.
        editor.putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + expiresIn * 1000);
        editor.apply();
    }

    /**
     * @return a Tencent instance holding the stored session, or null when none is stored or it has expired
     */
    public static c readAccessToken(Context context, String appId) {
        if (context == null) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String openId = pref.getString(KEY_OPENID, "");
        String accessToken = pref.getString(KEY_ACCESS_TOKEN, "");
        long expiresAt = pref.getLong(KEY_EXPIRES_AT, 0);
        // Integer division drops the part below a second: 500 ms left gives 0, which the check
        // below treats as expired.
        long expiresIn = (expiresAt - System.currentTimeMillis()) / 1000;
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken) || expiresIn <= 0) {
            return null;
        }
        c tencent = c.createInstance(appId, context.getApplicationContext());
        tencent.setOpenId(openId);
        tencent.setAccessToken(accessToken, String.valueOf(expiresIn));
        return tencent;
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
