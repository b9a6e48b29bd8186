/*
 * Runs nativeLogin on the activity when FormValidator reports success, passing the untrimmed text
 * of the account and verify-code fields.
 */
package com.lorvelia.smarthome.login.sms;

import com.lorvelia.smarthome.forget.ValidationResultListener;

class ValidationSuccessHandler implements ValidationResultListener.SuccessCallback{

    final TSmsLoginActivity activity;

	ValidationSuccessHandler(TSmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess() {
		activity.nativeLogin(activity.editLoginAccount.getText().toString(), activity.editVerifyCode.getText().toString());
	}
}
