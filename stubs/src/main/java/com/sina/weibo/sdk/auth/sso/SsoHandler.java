// Stand-in for the Sina Weibo SDK SsoHandler (not served by any registry): Weibo single sign-on; there is no Weibo client here, so authorize reports it is not available.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onWeiboException(new WeiboException("{\"error\":\"Weibo client not available\",\"error_code\":\"-1\"}"));
        }
    }

    /** Hands an SSO result carried back to the activity to the pending listener. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Bundle values = data.getExtras();
            if (values.getString("error") == null && values.getString("access_token") != null) {
                listener.onComplete(values);
            } else {
                listener.onWeiboException(new WeiboException(String.valueOf(values.getString("error"))));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        }
    }
}
