package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;
import android.os.Message;

/**
 * Fails the bind on any message unless the activity is finishing.
 */
class BindFailureHandler extends Handler {

    final TBindCameraActivity activity;

    BindFailureHandler(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message arriving after finish() is dropped, so failure handling never runs on a
        // closing screen.
        if (!activity.isFinishing()) {
            activity.bindCameraFailed();
        }
    }
}
