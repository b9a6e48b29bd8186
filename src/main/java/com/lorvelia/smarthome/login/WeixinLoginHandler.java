/*
 * Weixin login handler: login sets up the service with a WeixinLoginCallback and registers a
 * listener with the process-wide WeixinLoginDispatcher, which passes any map it is given to that
 * callback's onSuccess. The static registered field links successive logins, so each call removes
 * the previous listener before adding its own.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.share.wechat.WechatAuth;
import com.lorvelia.social.Login.LoginService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeixinLoginHandler implements ThirdPartyLogin {
    LoginManager.LoginListener listener;
    private Activity activity;
    private WechatAuth loginInterface;
    /**
     * Shared by all instances; holds the listener most recently added by login, and is null before
     * the first call.
     */
    private static WeixinLoginListener registered;
    WeixinLoginHandler(LoginManager.LoginListener listener,Activity activity){
        this.listener=listener;
        this.activity=activity;
    }
    @Override
    public void login(LoginManager.AffirmBindListener callback) {
        LoginService service=new LoginService();
        service.supportPlatformWX("","","");
        final WeixinLoginCallback loginCallback = new WeixinLoginCallback(this, callback);
        // WeChat answers through WXEntryActivity, which hands the user on to the dispatcher: this
        // login listens there (in place of an earlier login's listener).
        WeixinLoginDispatcher.getInstance().removeListener(registered);
        registered = new WeixinLoginListener() {
            @Override
            public void onLoginSuccess(Map<String, String> map) {
                loginCallback.onSuccess(map);
            }
        };
        WeixinLoginDispatcher.getInstance().addListener(registered);
        service.login("",activity,loginCallback);
        loginInterface = ((WechatAuth) service.loginInterface);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * 微信授权结果回调
     */
    public interface WeixinLoginListener {
        /**
         * 登录成功回调
         */
        void onLoginSuccess(Map<String, String> map);
    }

    /**
     * 微信授权结果的回调分发类
     */
    public static class WeixinLoginDispatcher {
        /**
         * Created eagerly when the class loads; the private constructor keeps this the only
         * instance.
         */
        private static WeixinLoginDispatcher instance = new WeixinLoginDispatcher();

        private WeixinLoginDispatcher() {

        }

        public static WeixinLoginDispatcher getInstance() {
            return instance;
        }

        private List<WeixinLoginListener> listeners = new ArrayList<WeixinLoginListener>();

        public void addListener(WeixinLoginListener listener) {
            listeners.add(listener);
        }

        public void removeListener(WeixinLoginListener listener) {
            listeners.remove(listener);
        }

        public void notifyLoginSuccess(Map<String, String> map) {

            // Calls each listener in the order it was added, each with the same map.
            for (WeixinLoginListener listener : listeners) {

                listener.onLoginSuccess(map);
            }
        }
    }
}
