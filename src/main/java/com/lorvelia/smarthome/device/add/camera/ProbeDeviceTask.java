/*
 * Checks with the EZOpenSDK that the serial typed in etSerial can be probed, and only then looks
 * up the camera with that serial and the typed code. A BaseException skips the lookup and sends
 * message 9 carrying the SDK error code.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

class ProbeDeviceTask implements Runnable {
    final TAddCameraByMac activity;

    ProbeDeviceTask(TAddCameraByMac activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            EZOpenSDK.getInstance().probeDeviceInfo(activity.etSerial.getText().toString());
            activity.findCameraInfo(activity.etSerial.getText().toString(), activity.etCode.getText().toString());
            return;
        } catch (BaseException e) {
            activity.sendMessage(9, e.getErrorCode());
            e.printStackTrace();
        }
    }
}
