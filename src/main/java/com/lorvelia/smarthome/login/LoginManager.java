/*
 * Entry point for logging in: password login sends the RSA-encrypted password and passes the reply
 * to UserLoginCallback, which then loads the user details, while social login returns a
 * ThirdPartyLogin handler chosen by platform number. LoginListener reports the start, the loaded
 * user or an error, and AffirmBindListener receives a social identity (open id, union id, nick,
 * platform type) used to open a bind screen.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;

import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.net.RequestError;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;

/**
 * 登录管理器
 */
public class LoginManager {
    public interface LoginListener {
        void onSuccess(TUser user);

        void onStart();

        void onError(RequestError error);
    }

    public interface AffirmBindListener {
        void onAffirmBind(String openId, String unionId, String nick, int type);
    }

    private Activity activity;

    public LoginManager(Activity activity) {
        this.activity = activity;
    }

    public void login(String account, String password, LoginListener listener) {
        // onStart fires before the request is sent, so listeners can show progress first.
        listener.onStart();
        new TUserAPI().login(account, RsaEncryptor.encrypt(password), new UserLoginCallback(listener));
    }

    /**
     * Password login with the password already hashed (MD5) by the caller; the account is sent
     * unchanged, and onStart fires before the request.
     */
    public void loginWithHashedPassword(String password, String account, LoginListener listener) {
        listener.onStart();
        new TUserAPI().login(password, account, new UserLoginCallback(listener));
    }

    /**
     * @param type     const int 类型 0,qq 1,wx 2,wb
     */
    public ThirdPartyLogin getThirdPartyLogin(int type, LoginListener listener) {
        // A type other than 0, 1 or 2 matches no case and null is returned, so callers must check
        // the result.
        ThirdPartyLogin loginHandler = null;
        switch (type) {
            case 0:
                loginHandler = new QQLoginHelper(listener, activity);
                break;
            case 1:
                loginHandler = new WeixinLoginHandler(listener, activity);
                break;

            case 2:
                loginHandler = new SinaLoginHandler(listener, activity);
                break;
        }

        return loginHandler;
    }


}
