/*
 * Confirm button of the delete-camera dialog. It dismisses the dialog and passes the captured
 * camera id and name to deleteCamera, together with the activity's device.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.DialogInterface;

class DeleteCameraClickListener implements DialogInterface.OnClickListener {
    final TEditDeviceActivity activity;
    final String cameraId;
    final String cameraName;

    DeleteCameraClickListener(TEditDeviceActivity activity, String cameraId, String cameraName) {
        this.activity = activity;
        this.cameraId = cameraId;
        this.cameraName = cameraName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The device is read from the activity at click time; it is not captured in the
        // constructor.
        activity.deleteCamera(cameraId, activity.device, cameraName);
    }
}
