/*
 * onStart creates a c instance from the app id and the application context, then calls its login
 * with the scope and an anonymous b listener. Completion, error and cancel each end up at the
 * LoginCallback. A completed reply is parsed, its token is saved through TencentAccessTokenKeeper,
 * and the openid, nickname and head image url are passed on as a map.
 */
package com.lorvelia.social.Login;

import android.app.Activity;

import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.TSConstans;
import com.lorvelia.social.TencentAccessTokenKeeper;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ sign-in through the Tencent SDK; the session is kept by TencentAccessTokenKeeper.
 */
public class QQLogin implements LoginInterface {

    private LoginCallback callback;
    private Activity activity;
    private c tencent;

    public QQLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(final Activity activity, final PLatFormInf platFormInf) {
        this.activity = activity;
        tencent = c.createInstance(platFormInf.getAppid(), activity.getApplicationContext());
        tencent.login(activity, platFormInf.scope, new b() {
            @Override
            public void onComplete(Object response) {
                try {
                    // A response that is not a JSONObject, or that lacks openid or access_token,
                    // throws here and is reported as onError(1, message).
                    JSONObject json = (JSONObject) response;
                    String openId = json.getString("openid");
                    String accessToken = json.getString("access_token");
                    // A missing expiry is stored as 0.
                    String expiresIn = json.optString("expires_in", "0");
                    TencentAccessTokenKeeper.writeAccessToken(activity, openId, accessToken, expiresIn);
                    Map<String, String> result = new HashMap<>();
                    result.put(TSConstans.INF_OPENID, openId);
                    // A missing nickname or image url becomes an empty string, so the map never
                    // holds null.
                    result.put(TSConstans.INF_NICK, json.optString("nickname", ""));
                    result.put(TSConstans.INF_HEAD_URL, json.optString("figureurl_qq_2", ""));
                    // Because this call runs inside the try, an exception from the caller's
                    // onSuccess is also reported as onError(1, message).
                    onSuccess(result);
                } catch (Exception e) {
                    // Qualified because the anonymous listener's own onError(d) hides the outer
                    // onError(int, String).
                    QQLogin.this.onError(1, e.getMessage());
                }
            }

            @Override
            public void onError(d error) {
                QQLogin.this.onError(error.a, error.b);
            }

            @Override
            public void onCancel() {
                // Cancel skips the token store and goes straight to the caller.
                callback.onCancel();
            }
        });
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
    }
}
