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
        // shown, and reverse and the icon stay as they were.
        if (msg.what == 0) {
            if (enabled) {
                fragment.showToast("已开启动检提醒");
                fragment.reverse = true;
                fragment.dongImage.setImageResource(R.mipmap.icon_camera_angle_on);
            } else {
                fragment.showToast("已关闭动检提醒");
                fragment.reverse = false;
                fragment.dongImage.setImageResource(R.mipmap.icon_camera_angle_off);
            }
        } else {
            if (enabled) {
                fragment.showToast("开启动检提醒失败");
            } else {
                fragment.showToast("关闭动检提醒失败");
            }
        }
    }
}
