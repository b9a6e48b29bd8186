/*
 * Routes the backend answer to a QQ login check by operation id. Id 1 means a phone must be bound,
 * so the openid, nickname, unionid and login source go to the AffirmBindListener. Id 2 means login
 * succeeded, and the response is handed to a UserLoginCallback that wraps the LoginListener.
 * Errors go straight to the LoginListener.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.login.TUserLogin;
import com.lorvelia.social.TSConstans;

import java.util.Map;

public class QQLoginCallback implements ResponseListener<TUserLogin> {
    private LoginManager.AffirmBindListener authCallback;
    private LoginManager.LoginListener loginCallback;
    private Map<String, String> userInfo;
    private int loginSource;

    public QQLoginCallback(LoginManager.LoginListener loginCallback, LoginManager.AffirmBindListener authCallback, int loginSource, Map<String, String> userInfo) {
        this.loginCallback = loginCallback;
        this.authCallback = authCallback;
        this.loginSource = loginSource;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(ApiResponse<TUserLogin> resp) {
        TUserLogin apiData = resp.getData();
        if (apiData.getOperationId() == 1) {
            //去绑定手机号
            authCallback.onAffirmBind(userInfo.get(TSConstans.INF_OPENID), userInfo.get(TSConstans.INF_NICK), userInfo.get(TSConstans.INF_UNIONID), loginSource);

        } else if (apiData.getOperationId() == 2) {
            //登录成功后处理用户信息的回调
            UserLoginCallback loginCallback = new UserLoginCallback(this.loginCallback);
            // The same ApiResponse is passed on directly, so no second request is made to finish
            // the login.
            loginCallback.onSuccess(resp);
        }
    }


    @Override
    public void onError(RequestError error) {
        loginCallback.onError(error);
    }

    @Override
    public void onFinish() {

    }
}
