// Stand-in for the Tencent QQ SDK entry class (com.tencent.tauth.Tencent, named c by callers) (not served by any registry): holds the session token; login answers with the account the QQ client on this device is signed in to, or that no QQ client is available.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

    /** Code the QQ SDK reports when no QQ client can take the request. */
    public static final int ERROR_NOT_AVAILABLE = -6;

    private final QQToken token;

    /** The account the QQ client on this device is signed in to (openid, access_token, nickname); null: no client. */
    private static JSONObject clientAccount;

    /** Signs the device's QQ client in to an account (what a user does in the QQ app); null signs it out. */
    public static void signInClient(String openId, String accessToken, String nickname) {
        if (openId == null) {
            clientAccount = null;
            return;
        }
        try {
            clientAccount = new JSONObject().put("openid", openId).put("access_token", accessToken)
                    .put("expires_in", "7776000").put("nickname", nickname);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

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

    /** Starts QQ login: the QQ client authorises its signed-in account; without one the listener gets the not-available error. */
    public int login(Activity activity, String scope, b listener) {
        if (clientAccount != null) {
            setOpenId(clientAccount.optString("openid"));
            setAccessToken(clientAccount.optString("access_token"), clientAccount.optString("expires_in"));
            if (listener != null)
                listener.onComplete(clientAccount);
            return 0;
        }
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
