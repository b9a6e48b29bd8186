/*
 * Bridges the one-step Wi-Fi library's discovery callbacks to the activity. Each found device is
 * wrapped in a what-0 message and handed to defiveFindHandler, so it is handled on that handler's
 * looper thread. Lost devices are ignored, and errors are only logged.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Message;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.videogo.util.LogUtil;

/**
 * Callback wired into the one-step wifi configuration manager.
 *
 * <p>Found devices are sent to {@code defiveFindHandler}; errors are logged.
 */
class DeviceDiscoveryCallback implements DeviceDiscoveryListener {

    final TBindCameraActivity activity;

    DeviceDiscoveryCallback(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = deviceInfo;
        activity.defiveFindHandler.sendMessage(msg);
    }

    @Override
    public void onDeviceLost(DeviceInfo deviceInfo) {
    }

    @Override
    public void onError(String errorInfo, int errorCode) {
        LogUtil.i("TBindCameraActivity", errorInfo + "errorCode:" + errorCode);
    }
}
