/*
 * Calls TEditMarkNameActivity.save once validation reports success, so saving starts only after
 * the input has passed its checks.
 */
package com.lorvelia.smarthome.myinfo.share;

import com.lorvelia.smarthome.forget.ValidationResultListener;

class EditMarkNameSaveListener implements ValidationResultListener.SuccessCallback {

    final TEditMarkNameActivity activity;

    EditMarkNameSaveListener(TEditMarkNameActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess() {
        activity.save();
    }
}
