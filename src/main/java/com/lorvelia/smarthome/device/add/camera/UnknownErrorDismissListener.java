/*
 * Button handler for the generic not-found dialog from CameraBindCheckHandler. It only dismisses
 * the dialog and does not finish the activity.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class UnknownErrorDismissListener implements DialogInterface.OnClickListener{


    final CameraBindCheckHandler handler;

    UnknownErrorDismissListener(CameraBindCheckHandler handler){
        this.handler=handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
