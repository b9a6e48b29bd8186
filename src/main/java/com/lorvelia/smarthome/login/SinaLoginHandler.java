/*
 * Sina login handler: login registers the Sina platform with the login service, starts
 * authorization with SinaLoginCallback and keeps the service's login interface, which
 * onActivityResult then uses to pass the SSO result to the Sina SDK.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.social.Login.LoginInterface;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.Login.SinaLogin;
import com.lorvelia.social.TSConstans;

public class SinaLoginHandler implements ThirdPartyLogin {
    /**
     * Package-visible so that SinaLoginCallback can report the start and the results.
     */
    LoginManager.LoginListener listener;
    private LoginInterface loginInterface;
    private Activity activity;
    SinaLoginHandler(LoginManager.LoginListener listener,Activity activity){
        this.listener=listener;
        this.activity=activity;
    }
    @Override
    public void login(LoginManager.AffirmBindListener callback) {
        LoginService service =new LoginService();
        service.supportPlatformSINA(TSConstans.Platform_SINA, "YOUR_SINA_APP_KEY", null,
                "http://www.sina.com", "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        service.login(TSConstans.Platform_SINA,activity,new SinaLoginCallback(this,callback));
        // Saved for onActivityResult; until login has been called it is null, and any results are
        // dropped.
        loginInterface = service.loginInterface;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != loginInterface) {
            if (loginInterface instanceof SinaLogin) {
                SinaLogin login = (SinaLogin) loginInterface;
                if (null != login) {
                    // Results with no Intent, or arriving before the SDK's SSO handler exists, are
                    // ignored.
                    if (null != login.mSsoHandler && null != data) {
                        login.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
                    }
                }
            }
        }
    }
}
