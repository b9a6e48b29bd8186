package com.lorvelia.smarthome.device.add.camera;

import com.lorvelia.smarthome.util.common.LogUtils;

/** Logs the failed device probe and fails the bind. */
class RegisterTimeoutFailTask implements Runnable {

    final RegisterStatusTask parent;

    RegisterTimeoutFailTask(RegisterStatusTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LogUtils.logInfo("超时从服务器获取设备信息失败");
        // Runs on the UI thread and fails the bind whatever the probe's error code was.
        parent.activity.bindCameraFailed();
    }
}
