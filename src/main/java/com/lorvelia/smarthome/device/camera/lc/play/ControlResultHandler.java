/*
 * Handles camera control results that arrive as messages. A what of 0 only logs success. Any other
 * what shows the CameraCallbackResult's error message as a short toast.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.LogUtils;

class ControlResultHandler extends Handler {
    final PlayActivity activity;

    ControlResultHandler(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null surface view is taken to mean the play page is gone, so the message is dropped
        // before msg.obj is read.
        if (activity.mSurfaceView == null) {
            LogUtils.logDebug(activity.TAG + ":*******page not exits");
            return;
        }
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;
        //0为控制，1为错误返回
        if (msg.what == 0) {
            LogUtils.logDebug(activity.TAG + ":-----control result: true");
        } else {
            Toast.makeText(activity, result.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
