/*
 * Receives the camera version result from CameraManager, hides the loading dialog, and either
 * shows the version or shows a failure toast.
 */
package com.lorvelia.smarthome.device.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class CameraVersionHandler extends Handler {
    final TCameraSettingActivity parent;

    CameraVersionHandler(TCameraSettingActivity parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The cast runs before what is checked, so every message sent here must carry a Bundle or
        // null as obj, or the cast throws.
        Bundle bundle = (Bundle) msg.obj;
        // What 0 means success; any other value, or an empty version string, ends in the same
        // failure toast.
        if (msg.what == 0) {
            parent.dismissLoadding();
            String version = bundle.getString("version");
            if (!TextUtils.isEmpty(version)) {
                //获取设备版本信息成功
                parent.txtCameraVersion.setText(version);
            } else {
                Toast.makeText(parent, "获取设备版本信息失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            parent.dismissLoadding();
            Toast.makeText(parent, "获取设备版本信息失败", Toast.LENGTH_SHORT).show();
        }
    }
}
