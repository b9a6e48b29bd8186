/*
 * Weixin counterpart of the QQ and Sina bind callbacks: hides the progress dialog, then opens the
 * bind screen with the received identity.
 */
package com.lorvelia.smarthome.login;

    class WeixinAffirmBindCallback implements LoginManager.AffirmBindListener {
        final TLoginActivity activity;
        WeixinAffirmBindCallback(TLoginActivity activity){
            this.activity=activity;
        }
        @Override
        public void onAffirmBind(String openId, String unionId, String nick, int type) {
            activity.hideProgressDialog();
            activity.startAffirmBindActivity(openId, unionId, nick, type);
        }
    }
