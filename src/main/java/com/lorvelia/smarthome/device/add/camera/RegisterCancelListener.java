/*
 * Cancel button handler for a dialog on TAddCameraActivity. It only dismisses the dialog and
 * starts nothing.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class RegisterCancelListener implements DialogInterface.OnClickListener {

    final TAddCameraActivity activity;

    RegisterCancelListener(TAddCameraActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
