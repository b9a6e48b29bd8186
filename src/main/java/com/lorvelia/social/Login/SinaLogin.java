/*
 * Starts Weibo SSO sign-in and turns its answer into the user-info map of LoginCallback. onStart
 * builds AuthInfo from the PLatFormInf app key, redirect url and scope, keeps the SsoHandler in a
 * public field and calls authorize. The listener saves a valid token through SinaAccessTokenKeeper
 * and reports success. It routes invalid tokens, SDK exceptions and cancels to the callback.
 * onSuccess and onError only forward to the callback given to the constructor.
 */
package com.lorvelia.social.Login;

import android.app.Activity;
import android.os.Bundle;

import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.SinaAccessTokenKeeper;
import com.lorvelia.social.TSConstans;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Weibo sign-in through SSO. The host activity forwards onActivityResult to mSsoHandler.
 */
public class SinaLogin implements LoginInterface {

    /**
     * Public and replaced on every onStart, so the host must forward its activity result to the
     * handler of the latest sign-in.
     */
    public SsoHandler mSsoHandler;
    private LoginCallback callback;
    private Activity activity;

    public SinaLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(final Activity activity, PLatFormInf platFormInf) {
        this.activity = activity;
        AuthInfo authInfo = new AuthInfo(activity, platFormInf.getAppid(), platFormInf.redirectUrl, platFormInf.scope);
        mSsoHandler = new SsoHandler(activity, authInfo);
        mSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                if (token != null && token.isSessionValid()) {
                    SinaAccessTokenKeeper.writeAccessToken(activity, token);
                    Map<String, String> result = new HashMap<>();
                    result.put(TSConstans.INF_OPENID, token.getUid());
                    String nick = values.getString("userName");
                    // The nick falls back to the uid when the answer has no userName, so the
                    // INF_NICK key is present on every success.
                    result.put(TSConstans.INF_NICK, nick == null ? token.getUid() : nick);
                    onSuccess(result);
                } else {
                    // Code 2 marks an answer without a valid session; the message is the SDK's
                    // "code" value, or the fixed default when it is absent.
                    onError(2, values.getString("code", "授权失败"));
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                onError(1, ErrorInfo.parse(e.getMessage()).error);
            }

            @Override
            public void onCancel() {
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
