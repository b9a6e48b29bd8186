/*
 * Validates input, then asks the server for the camera matching a serial and code, with the reply
 * handled by FindCameraCallback.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.DeviceApi;

class FindCameraTask implements Runnable {
    final String code;
    final TAddCameraByMac activity;
    final String serial;

    FindCameraTask(TAddCameraByMac activity, String serial, String code) {
        this.activity = activity;
        this.serial = serial;
        this.code = code;
    }

    @Override
    public void run() {
        // An empty serial or an empty activity.sn stops here with a toast, before any loading
        // dialog is shown or request sent. Toasts need a Looper thread, so run this on the main
        // thread.
        if (TextUtils.isEmpty(serial)) {
            Toast.makeText(activity, "请输入有效的序列号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.sn)) {
            Toast.makeText(activity, "获取设备序列号为空，请退出重试", Toast.LENGTH_SHORT).show();
        } else {
            activity.showLoadding(activity.getString(R.string.loaddding_message));
            new DeviceApi().getCameraInfo(null, serial, activity.sn, code, new FindCameraCallback(this));
        }
    }
}
