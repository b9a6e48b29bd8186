/*
 * Closes TNewBindTwoPhoneActivity's already-bound dialog. The field is read at click time, so the
 * dialog shown most recently is the one dismissed.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.view.View;

class DismissBandDialogListener implements View.OnClickListener {

    final TNewBindTwoPhoneActivity activity;

    DismissBandDialogListener(TNewBindTwoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mHasBandDialog.dismiss();
    }

}
