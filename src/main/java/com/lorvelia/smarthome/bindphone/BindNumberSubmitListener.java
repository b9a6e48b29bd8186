/*
 * Runs after the form validator passes, reading the number from the activity's input field and
 * handing it to onNetSubmit, so subclass overrides take effect.
 */
package com.lorvelia.smarthome.bindphone;

import com.lorvelia.smarthome.forget.ValidationResultListener;

class BindNumberSubmitListener implements ValidationResultListener.SuccessCallback {
    final TCheckBindNumberActivity activity;

    BindNumberSubmitListener(TCheckBindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onNetSubmit(activity.editCheckBind.getText().toString());
    }
}
