/*
 * Button handler for the notice that the camera is already bound to the user's own account. It
 * only dismisses the dialog and does not close the activity.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class BindSelfDismissListener implements DialogInterface.OnClickListener{

    final CameraBindCheckHandler handler;

    BindSelfDismissListener(CameraBindCheckHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
