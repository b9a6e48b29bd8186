/*
 * Confirm-button handler for a delete dialog: it dismisses the dialog first, then asks the
 * activity to delete the current selection.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final TAlarmMessageActivity activity;

    DeleteConfirmListener(TAlarmMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteSelection();
    }
}
