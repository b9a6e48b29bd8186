/*
 * Dialog button listener that only dismisses the dialog. The stored owner is not read by onClick.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final TAddCameraByMac.MacAddHost owner;

    DismissDialogListener(TAddCameraByMac.MacAddHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
