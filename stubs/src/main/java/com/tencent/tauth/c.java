// Stand-in for the Tencent QQ SDK entry class (com.tencent.tauth.Tencent, named c by callers) (not served by any registry): holds the session token; login answers that the QQ client is not available.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class c {

    /** Code the QQ SDK reports when no QQ client can take the request. */
    public static final int ERROR_NOT_AVAILABLE = -6;

    private final QQToken token;

    private c(String appId) {
        this.token = new QQToken(appId);
    }

    public static c createInstance(String appId, Context context) {
        return new c(appId);
    }

    /** getQQToken */
    public QQToken d() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        token.setAccessToken(accessToken, expiresInSeconds);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** Starts QQ login; there is no QQ client here, so the listener gets the not-available error. */
    public int login(Activity activity, String scope, b listener) {
        if (listener != null) {
            listener.onError(new d(ERROR_NOT_AVAILABLE, "QQ client not available", null));
        }
        return ERROR_NOT_AVAILABLE;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }
}
