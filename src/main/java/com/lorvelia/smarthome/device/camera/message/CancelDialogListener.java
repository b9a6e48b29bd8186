/*
 * Dialog button handler that only dismisses the dialog; onClick never reads the stored activity
 * reference.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final TAlarmMessageActivity activity;

    CancelDialogListener(TAlarmMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
