/*
 * Receives the QQ authorization user info and signals start on the helper's login listener. It
 * then asks the backend whether the openid is known and passes the whole info map to a
 * QQLoginCallback with login source 0.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.social.TSConstans;

import java.util.Map;

class QQAuthListener extends DefaultLoginCallback {

    final QQLoginHelper outer;
    final LoginManager.AffirmBindListener callback;

    QQAuthListener(QQLoginHelper outer, LoginManager.AffirmBindListener callback) {
        this.outer = outer;
        this.callback = callback;

    }

    @Override
    public void onSuccess(Map<String, String> userInfo) {
        outer.callback.onStart();
        new TUserAPI().QQCheckLogin(userInfo.get(TSConstans.INF_OPENID), userInfo.get(TSConstans.INF_NICK), new QQLoginCallback(outer.callback, callback, 0, userInfo));
    }

}
