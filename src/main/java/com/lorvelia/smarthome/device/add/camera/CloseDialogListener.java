/*
 * Dialog button handler that dismisses the dialog and does nothing else with the activity passed
 * to it.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final TAddCameraByMac activity;

    CloseDialogListener(TAddCameraByMac activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
