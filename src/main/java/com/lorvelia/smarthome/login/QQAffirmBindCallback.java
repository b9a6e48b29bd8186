/*
 * When a QQ login needs binding, hides the progress dialog first and then opens the bind screen
 * with the social identity.
 */
package com.lorvelia.smarthome.login;

    class QQAffirmBindCallback implements LoginManager.AffirmBindListener {
        final TLoginActivity activity;
        QQAffirmBindCallback(TLoginActivity activity){
            this.activity=activity;
        }
        @Override
        public void onAffirmBind(String openId, String unionId, String nick, int type) {
            activity.hideProgressDialog();
            activity.startAffirmBindActivity(openId, unionId, nick, type);
        }
    }
