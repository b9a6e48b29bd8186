/*
 * Fires once the registration form passes validation and sends the current password and nickname
 * text of TRegisterThreeActivity to its sendInfo request.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.smarthome.forget.ValidationResultListener;

class SendInfoListener implements ValidationResultListener.SuccessCallback {

    final TRegisterThreeActivity activity;

    SendInfoListener(TRegisterThreeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.sendInfo(activity.editPassword.getText().toString(), activity.editNickName.getText().toString());
    }
}
