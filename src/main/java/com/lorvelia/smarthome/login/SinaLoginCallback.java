/*
 * On Sina authorization success, reports the start and sends the open id and nick to the server
 * check; the reply goes to QQLoginCallback along with the raw map and type 2, which is the Sina
 * code in LoginManager.getThirdPartyLogin.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.social.TSConstans;

import java.util.Map;

class SinaLoginCallback extends DefaultLoginCallback{
    final  SinaLoginHandler sinaLogin;
    final LoginManager.AffirmBindListener callback;
    SinaLoginCallback(SinaLoginHandler sinaLogin, LoginManager.AffirmBindListener callback){
        this.sinaLogin=sinaLogin;
        this.callback=callback;
    }
    @Override
    public void onSuccess(Map<String, String> map){
        sinaLogin.listener.onStart();
        new TUserAPI().sinaCheckLogin(map.get(TSConstans.INF_OPENID), map.get(TSConstans.INF_NICK),
                new QQLoginCallback(sinaLogin.listener,callback,2,map));
    }
}
