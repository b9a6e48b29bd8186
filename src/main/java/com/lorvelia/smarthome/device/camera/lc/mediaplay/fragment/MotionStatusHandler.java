package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvelia.smarthome.R;

/**
 * Result of the motion-detection status query.
 */
class MotionStatusHandler extends Handler {
    final MediaPlayOnlineFragment fragment;

    MotionStatusHandler(MediaPlayOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // arg1 == 1 means detection is on. Any other value is treated as off.
            if (msg.arg1 == 1) {
                fragment.motionDetectionEnabled = true;
                fragment.cameraAngleButton.setImageResource(R.mipmap.icon_camera_angle_on);
            } else {
                fragment.motionDetectionEnabled = false;
                fragment.cameraAngleButton.setImageResource(R.mipmap.icon_camera_angle_off);
            }
            fragment.cameraAngleButton.setEnabled(true);
        } else {
            // If the query fails, the state is forced off and the button is disabled, so an
            // unknown state cannot be toggled.
            fragment.motionDetectionEnabled = false;
            fragment.cameraAngleButton.setImageResource(R.mipmap.icon_camera_angle_off);
            fragment.cameraAngleButton.setEnabled(false);
            Toast.makeText(fragment.getContext(), "获取动检状态失败", Toast.LENGTH_SHORT).show();
        }
    }
}
