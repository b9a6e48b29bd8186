/*
 * Send-code handler for the second bind step. It sets msgType back to "0" (SMS) before requesting
 * a code, which undoes an earlier switch to voice.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.view.View;

class SmsCodeClickListener implements View.OnClickListener {

    final TNewBindTwoPhoneActivity activity;

    SmsCodeClickListener(TNewBindTwoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.msgType = "0";
        activity.getSmsCode();
    }

}
