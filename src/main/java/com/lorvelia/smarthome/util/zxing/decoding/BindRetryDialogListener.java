/*
 * Button handler for BindResultHandler's bind-failure dialog; it closes the dialog and sends the
 * activity back to scanning with restartScan().
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class BindRetryDialogListener implements DialogInterface.OnClickListener {

    final BindResultHandler owner;

    BindRetryDialogListener(BindResultHandler owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.restartScan();
    }

}
