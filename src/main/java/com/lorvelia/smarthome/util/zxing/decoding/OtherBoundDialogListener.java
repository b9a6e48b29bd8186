/*
 * Button handler for BindCheckHandler's bound-by-another-account dialog; it closes the dialog and
 * restarts scanning, so no bind is attempted.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class OtherBoundDialogListener implements DialogInterface.OnClickListener {

    final BindCheckHandler owner;

    OtherBoundDialogListener(BindCheckHandler owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.restartScan();
    }

}
