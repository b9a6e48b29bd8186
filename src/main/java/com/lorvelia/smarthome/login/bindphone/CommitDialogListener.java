/*
 * Confirmation-dialog handler that re-submits the second bind step with type "3", the path whose
 * prompt moves the number onto the current account.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.content.DialogInterface;

class CommitDialogListener implements DialogInterface.OnClickListener {

    final TNewBindTwoPhoneActivity activity;

    CommitDialogListener(TNewBindTwoPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.commit("3");
    }

}
