/*
 * Button handler for the notice that the camera is bound to another account. It only dismisses the
 * dialog and does not close the activity.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class BindOtherDismissListener implements DialogInterface.OnClickListener {


    final CameraBindCheckHandler handler;

    BindOtherDismissListener(CameraBindCheckHandler handler){
        this.handler=handler;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
