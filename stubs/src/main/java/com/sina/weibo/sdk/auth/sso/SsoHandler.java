// Stand-in for the Sina Weibo SDK SsoHandler (not served by any registry): Weibo single sign-on; authorize answers with the account the Weibo client on this device is signed in to, or reports that no Weibo client is available.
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

    /** The account the Weibo client on this device is signed in to (uid, access_token, expires_in, userName); null: no client. */
    private static Bundle clientAccount;

    /** Signs the device's Weibo client in to an account (what a user does in the Weibo app); null signs it out. */
    public static void signInClient(String uid, String accessToken, String userName) {
        if (uid == null) {
            clientAccount = null;
            return;
        }
        clientAccount = new Bundle();
        clientAccount.putString("uid", uid);
        clientAccount.putString("access_token", accessToken);
        clientAccount.putString("expires_in", "157679999");
        clientAccount.putString("userName", userName);
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        if (clientAccount != null) {
            if (listener != null)
                listener.onComplete(new Bundle(clientAccount));
            return;
        }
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
