/*
 * Login button of the already-bound dialog. When the bind screen was opened from settings, it
 * first opens the login screen with FROM_LOGIN. In every case it then finishes the bind screen
 * with result code -2 and the phone number in the "phoneNum" extra.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.content.Intent;
import android.view.View;

import com.lorvelia.smarthome.login.TLoginActivity;

class LoginClickListener implements View.OnClickListener {

    final TNewBindTwoPhoneActivity activity;

    LoginClickListener(TNewBindTwoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // 从设置进入时
        if (activity.getIntent().getIntExtra("fromType", 0) == TNewBindTwoPhoneActivity.FROM_SETTING) {
            TLoginActivity.startActivity(activity,
                    TNewBindTwoPhoneActivity.FROM_LOGIN);
        }

        Intent intent = new Intent();
        intent.putExtra("phoneNum", activity.mPhone);
        activity.setResult(-2, intent);
        activity.finish();
    }

}
