/*
 * Once validation succeeds, starts a native login with the account and password as they read in
 * the input fields at that moment.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.smarthome.forget.ValidationResultListener;

    class NativeLoginCallback implements ValidationResultListener.SuccessCallback {
        final TLoginActivity activity;
        NativeLoginCallback(TLoginActivity activity){
            this.activity=activity;
        }
        @Override
        public void onSuccess() {
            activity.nativeLogin(activity.editLoginAccount.getText().toString(), activity.editLoginPassword.getText().toString());
        }
    }
