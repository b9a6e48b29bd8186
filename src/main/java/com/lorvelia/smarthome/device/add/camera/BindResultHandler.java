/*
 * Turns a bind callback into the next step. A what of 0 queues message 19 on the activity's
 * mHandler, and every other code calls bindCameraFailed.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;

/**
 * A zero result sends message 19 to {@code mHandler}; anything else fails
 * the bind.
 */
class BindResultHandler extends Handler {

    final TBindCameraActivity activity;

    BindResultHandler(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;
        if (msg.what == 0) {
            activity.mHandler.obtainMessage(19).sendToTarget();
        } else {
            // Any nonzero code, negative ones included, is treated as a failure.
            activity.bindCameraFailed();
        }
    }
}
