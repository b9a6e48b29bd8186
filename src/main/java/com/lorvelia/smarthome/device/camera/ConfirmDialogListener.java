/*
 * Dialog button handler for the format confirmation: pressing any button it is attached to ignores
 * `which` and starts a new thread running FormatStorageTask.
 */
package com.lorvelia.smarthome.device.camera;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final FormatClickListener clickListener;

    ConfirmDialogListener(FormatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new FormatStorageTask(this)).start();
    }
}
