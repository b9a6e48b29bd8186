/*
 * Starts QQ login through the social LoginService with a QQAuthListener that holds this helper.
 * The helper's LoginListener receives start, success and error events. The AffirmBindListener
 * given to login handles accounts that still need a phone bound.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.TSConstans;

public class QQLoginHelper implements ThirdPartyLogin {

    /**
     * Package-private because QQAuthListener reads it as outer.callback.
     */
    LoginManager.LoginListener callback;
    private Activity activity;


    public QQLoginHelper(LoginManager.LoginListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void login(final LoginManager.AffirmBindListener callback) {
        // A new LoginService is created and set up for QQ on every login call.
        LoginService loginService = new LoginService();
        loginService.supportPlatformQQ(TSConstans.Platform_QQ, "", null);
        loginService.login(TSConstans.Platform_QQ, activity, new QQAuthListener(this, callback));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
