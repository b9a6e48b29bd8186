/*
 * Positive-button handler of the camera delete confirmation dialog; it closes the dialog and
 * passes the operation flag, device and token to fragment.cameraDelete.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;

/**
 * 删除摄像头时，确认删除
 */
class CameraDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeviceMenuClickListener menuListener;
    /**
     * Holds "1" for devtype 4 or "0" for devtype 5, as chosen in DeviceMenuClickListener.
     */
    final String operation;
    final String accessToken;

    CameraDeleteConfirmListener(DeviceMenuClickListener $this, String operation, String accessToken) {
        this.menuListener = $this;
        this.operation = operation;
        this.accessToken = accessToken;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        menuListener.fragment.cameraDelete(operation, menuListener.device, accessToken);
    }
}
