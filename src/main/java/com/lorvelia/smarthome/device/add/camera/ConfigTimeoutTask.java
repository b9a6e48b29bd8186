package com.lorvelia.smarthome.device.add.camera;

import android.widget.Toast;

/** Shows the configuration timeout toast, stops configuration and fails the bind. */
class ConfigTimeoutTask implements Runnable {

    final TBindCameraActivity activity;

    ConfigTimeoutTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "配置超时", Toast.LENGTH_SHORT).show();
        // Configuration stops before the failure is reported, so nothing keeps configuring after
        // it.
        activity.stopConfig();
        activity.bindCameraFailed();
    }
}
