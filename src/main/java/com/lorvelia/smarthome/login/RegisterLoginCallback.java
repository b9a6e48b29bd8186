/*
 * Completes the last registration step. On login success it marks the account as bound, hides the
 * progress dialog, saves the user with a token taken from the shared request params, starts
 * MainActivity in a new task and finishes with RESULT_OK. On error it toasts the message and hides
 * the dialog.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.net.CommonParams;
import com.lorvelia.net.RequestError;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.util.common.AccountUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;

class RegisterLoginCallback implements LoginManager.LoginListener {

    final TRegisterThreeActivity activity;

    RegisterLoginCallback(TRegisterThreeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(TUser user) {
        AccountUtil.setBound(true);
        activity.hideProgressDialog();
        // The token is copied from CommonParams under the "to8to_token" key before saving, so the
        // stored user carries whatever value the shared params hold under that key.
        user.setToken(CommonParams.commonParams.get("to8to_token"));
        UserUtils.saveUser(user);
        activity.setResult(Activity.RESULT_OK);
        Intent i = new Intent(activity, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    @Override
    public void onError(RequestError error) {

        ToastUtil.showToast(activity, error.getMessage());
        activity.hideProgressDialog();
    }
}
