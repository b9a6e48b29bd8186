/*
 * Click handler that dismisses TNewBindPhoneActivity's mDialog, reading the field from the
 * activity at click time.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final TNewBindPhoneActivity activity;

    DismissDialogListener(TNewBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mDialog.dismiss();
    }

}
