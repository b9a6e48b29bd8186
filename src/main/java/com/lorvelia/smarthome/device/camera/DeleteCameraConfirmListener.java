/*
 * Confirm button of the delete-camera dialog: it closes the dialog first, then starts the delete
 * request through deleteCamera on the settings screen.
 */
package com.lorvelia.smarthome.device.camera;

import android.content.DialogInterface;

//删除摄像头确认事件
class DeleteCameraConfirmListener implements DialogInterface.OnClickListener {
    final TCameraSettingActivity parent;

    DeleteCameraConfirmListener(TCameraSettingActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        parent.deleteCamera();
    }
}
