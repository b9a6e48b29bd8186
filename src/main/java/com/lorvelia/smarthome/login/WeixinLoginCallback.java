/*
 * On a Weixin authorization result, reports the start and sends the open id, nick and union id to
 * the server check; the reply goes to QQLoginCallback along with the raw map and type 1, which is
 * the Weixin code in LoginManager.getThirdPartyLogin.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.social.TSConstans;

import java.util.Map;

class WeixinLoginCallback extends DefaultLoginCallback{
    final WeixinLoginHandler weixinLogin;
    final LoginManager.AffirmBindListener callback;
    WeixinLoginCallback(WeixinLoginHandler weixinLogin, LoginManager.AffirmBindListener callback){
        this.weixinLogin=weixinLogin;
        this.callback=callback;
    }
    @Override
    public void onSuccess(Map<String, String> map){
        weixinLogin.listener.onStart();
        new TUserAPI().weixinCheckLogin(map.get(TSConstans.INF_OPENID),
                map.get(TSConstans.INF_NICK), map.get(TSConstans.INF_UNIONID), new QQLoginCallback(weixinLogin.listener, callback, 1,
                        map));
    }
}
