package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

/**
 * Button for the bind-failed dialog; it dismisses without retrying.
 */
class BindFailedDismissListener implements DialogInterface.OnClickListener{


    final BindResultHandler2 bindResultHandler2;

    BindFailedDismissListener(BindResultHandler2 bindResultHandler2) {

        this.bindResultHandler2 = bindResultHandler2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
