/*
 * Calls probeDeviceInfo for cameraInfo's serial on the thread started by CameraInfoCallback and
 * reports back to the activity: message 8 when the call returns, or message 9 with the SDK error
 * code when it throws BaseException.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

// 探测设备信息，并把结果发回扫码界面
class ProbeDeviceRunnable implements Runnable {

    final CameraInfoCallback owner;

    ProbeDeviceRunnable(CameraInfoCallback owner) {this.owner = owner;}

    @Override
    public void run() {
        try {
            // 探测设备的基本信息
            EZOpenSDK.getInstance().probeDeviceInfo(owner.activity.cameraInfo.getSerial());
            owner.activity.sendMessage(8);

        } catch (BaseException e) {
            owner.activity.sendMessage(9, e.getErrorCode());
            e.printStackTrace();
        }
    }
}
