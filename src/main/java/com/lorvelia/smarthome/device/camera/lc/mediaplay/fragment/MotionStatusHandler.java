/*
 * Applies a fetched motion detection state to the fragment. On what 0, an arg1 of 1 sets reverse
 * and the on icon, and any other arg1 sets the off icon. In both cases the icon is then enabled.
 * On failure the state is reset to off, the icon is disabled and a notice is shown.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvelia.smarthome.R;

class MotionStatusHandler extends Handler {
    final MediaPlayOnlineFragment fragment;

    MotionStatusHandler(MediaPlayOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (msg.arg1 == 1) {
                fragment.reverse = true;
                fragment.dongImage.setImageResource(R.mipmap.icon_camera_angle_on);
            } else {
                fragment.reverse = false;
                fragment.dongImage.setImageResource(R.mipmap.icon_camera_angle_off);
            }
            fragment.dongImage.setEnabled(true);
        } else {
            fragment.reverse = false;
            fragment.dongImage.setImageResource(R.mipmap.icon_camera_angle_off);
            fragment.dongImage.setEnabled(false);
            Toast.makeText(fragment.getContext(), "获取动检状态失败", Toast.LENGTH_SHORT).show();
        }
    }
}
