package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.share.wechat.WechatAuth;
import com.lorvelia.social.Login.LoginService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * WeChat login. Results come back through WeixinLoginCallback and not through onActivityResult.
 */
public class WeixinLoginHandler implements ThirdPartyLogin {
    LoginManager.LoginListener listener;
    private Activity activity;
    private WechatAuth loginInterface;
    WeixinLoginHandler(LoginManager.LoginListener listener,Activity activity){
        this.listener=listener;
        this.activity=activity;
    }
    @Override
    public void login(LoginManager.AffirmBindListener callback) {
        LoginService service=new LoginService();
        // Registers the WeChat platform before login(), which relies on that registration.
        service.supportPlatformWX("","","");
        service.login("",activity,new WeixinLoginCallback(this,callback));
        // Assumes the service built a WechatAuth. Any other type throws ClassCastException here.
        loginInterface = ((WechatAuth) service.loginInterface);
    }

    /**
     * Does nothing. The WeChat result is delivered through the callback passed to login().
     */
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
         * Eagerly created singleton, shared by the whole process.
         */
        private static WeixinLoginDispatcher instance = new WeixinLoginDispatcher();

        private WeixinLoginDispatcher() {

        }

        public static WeixinLoginDispatcher getInstance() {
            return instance;
        }

        private List<WeixinLoginListener> listeners = new ArrayList<WeixinLoginListener>();

        /**
         * Calls listeners in list order. A listener that adds or removes listeners during this
         * loop makes ArrayList throw ConcurrentModificationException.
         */
        public void notifyLoginSuccess(Map<String, String> map) {

            for (WeixinLoginListener listener : listeners) {

                listener.onLoginSuccess(map);
            }
        }
    }
}
