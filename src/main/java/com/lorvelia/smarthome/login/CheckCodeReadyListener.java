/*
 * Runs after form validation passes on TRegisterOneActivity and requests a verification code only
 * when the activity's isCheckCodeOK check also passes.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.smarthome.forget.ValidationResultListener;

class CheckCodeReadyListener implements ValidationResultListener.SuccessCallback {


    final TRegisterOneActivity activity;

    CheckCodeReadyListener(TRegisterOneActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.isCheckCodeOK()) {
            activity.getVerifyCode();
        }
    }
}
