/*
 * Receives the bind result from CameraManager. A what of 0 sends message 19 to activity.mHandler;
 * any other code shows a failure dialog whose button restarts scanning.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.DialogUtil;

class BindResultHandler extends Handler {

    final CaptureActivity activity;

    BindResultHandler(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;
        // Unlike BindCheckHandler, this handler casts msg.obj but does not inspect it; only
        // msg.what decides the outcome.
        if (msg.what == 0) {
            activity.mHandler.obtainMessage(19).sendToTarget();
        } else {
            DialogUtil.showKnowDialog(activity,
                    "",
                    "设备绑定失败，请重试",
                    new BindRetryDialogListener(this));
        }
    }

}
