/*
 * Button handler for BindCheckHandler's dialog shown when the bind check returns a nonzero code;
 * it closes the dialog and calls restartScan() on the activity.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class UnknownErrorDialogListener implements DialogInterface.OnClickListener {

    final BindCheckHandler owner;

    UnknownErrorDialogListener(BindCheckHandler owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.restartScan();
    }

}
