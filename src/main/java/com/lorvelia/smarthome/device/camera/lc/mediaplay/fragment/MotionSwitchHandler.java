package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.R;

/**
 * enabled is the state that was requested when this handler was created.
 */
class MotionSwitchHandler extends Handler {
    final MediaPlayOnlineFragment fragment;
    final boolean enabled;

    MotionSwitchHandler(MediaPlayOnlineFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // On success the flag and icon follow the requested state. On failure only a message is
        // shown, and motionDetectionEnabled and the icon stay as they were.
        if (msg.what == 0) {
            if (enabled) {
                fragment.showMessage("已开启动检提醒");
                fragment.motionDetectionEnabled = true;
                fragment.cameraAngleButton.setImageResource(R.mipmap.icon_camera_angle_on);
            } else {
                fragment.showMessage("已关闭动检提醒");
                fragment.motionDetectionEnabled = false;
                fragment.cameraAngleButton.setImageResource(R.mipmap.icon_camera_angle_off);
            }
        } else {
            if (enabled) {
                fragment.showMessage("开启动检提醒失败");
            } else {
                fragment.showMessage("关闭动检提醒失败");
            }
        }
    }
}
