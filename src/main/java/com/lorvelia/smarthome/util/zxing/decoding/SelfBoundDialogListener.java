/*
 * Button handler for BindCheckHandler's dialog for a device already bound to this account; closing
 * it returns to scanning without binding again.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class SelfBoundDialogListener implements DialogInterface.OnClickListener {

    final BindCheckHandler owner;

    SelfBoundDialogListener(BindCheckHandler owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.restartScan();
    }

}
