/*
 * Success callback, run on the UI thread after a device probe, that marks the platform as reached
 * and moves the activity to status 102.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.text.TextUtils;

import com.lorvelia.smarthome.util.common.LogUtils;

/** Marks the platform as connected and moves to status 102, unless already connected. */
class RegisterTimeoutSuccessTask implements Runnable {

    final RegisterStatusTask parent;

    RegisterTimeoutSuccessTask(RegisterStatusTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // If a PLAT discovery already set isPlatConnected, this returns early, so status 102 is
        // not entered a second time from here.
        if (parent.activity.isPlatConnected) {
            return;
        }
        if (!parent.activity.isLineConnecting
                && !TextUtils.isEmpty(parent.activity.mac)
                && !"NULL".equals(parent.activity.mac)) {
        }
        parent.activity.isPlatConnected = true;
        parent.activity.changeStatuss(102);
        LogUtils.logInfo("STATUS_REGISTING 超时从服务器获取设备信息成功");
    }
}
