/*
 * Sina counterpart of the QQ and Weixin bind callbacks: hides the progress dialog, then opens the
 * bind screen with the received identity.
 */
package com.lorvelia.smarthome.login;

    class SinaAffirmBindCallback implements LoginManager.AffirmBindListener {
        final TLoginActivity activity;
        SinaAffirmBindCallback(TLoginActivity activity){
            this.activity=activity;
        }
        @Override
        public void onAffirmBind(String openId, String unionId, String nick, int type) {
            activity.hideProgressDialog();
            activity.startAffirmBindActivity(openId, unionId, nick, type);
        }
    }
