/*
 * Click handler for the bind-failure dialog shown by MacBindResultHandler. Pressing the button
 * only dismisses the dialog and takes no other action.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class BindFailedDismissListener implements DialogInterface.OnClickListener{


    final MacBindResultHandler macBindResultHandler;

    BindFailedDismissListener(MacBindResultHandler macBindResultHandler) {

        this.macBindResultHandler = macBindResultHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
