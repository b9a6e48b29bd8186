/*
 * Adds the scanned camera through EZOpenSDK on a background thread and reports the outcome to
 * CaptureActivity through sendMessage. The serial and code come from the activity's cameraInfo,
 * which must be set before start() is called. The loop makes up to three attempts.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.text.TextUtils;

import com.lorvelia.smarthome.device.camera.hk.util.CameraKeyProvider;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.LogUtil;

// 向萤石云添加摄像头
class AddDeviceThread extends Thread {

    final CaptureActivity activity;

    AddDeviceThread(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        // 最多尝试 3 次
        int count = 3;
        romateAttempt:
        while (count > 0) {
            try {
                // 添加摄像头
                boolean result = EZOpenSDK.getInstance().addDevice(activity.cameraInfo.getSerial(), activity.cameraInfo.getCode());
                LogUtils.logError("addResult:" + result + "  serial:" + activity.cameraInfo.getSerial()
                        + "   code:" + activity.cameraInfo.getCode());
                // The code is saved after every addDevice call that returns, even when it returns
                // false, but not when the call throws.
                if (!TextUtils.isEmpty(activity.cameraInfo.getCode())) {
                    CameraKeyProvider.getInstance().saveVerifyCode(activity.cameraInfo.getSerial(), activity.cameraInfo.getCode());
                }
                // count drops once per attempt, whether the call returned or threw, so at most
                // three calls run: a false result with 2 or 1 left loops again, and at 0 message
                // 12 is sent.
                count--;
                if (result) {
                    activity.sendMessage(10);
                    break;
                }
                if (count <= 0) {
                    activity.sendMessage(12);
                    break;
                }

            } catch (BaseException e) {
                e.printStackTrace();
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                LogUtil.e("CaptureActivity", errorInfo.toString() + "   " + count);
                // Error code 120017 is passed on as 120020; any other code passes through
                // unchanged.
                if (errorInfo.errorCode == 120017) {
                    errorInfo.errorCode = 120020;
                }
                count--;
                if (count <= 0) {
                    // Only the last failed attempt forwards the error code; earlier exceptions are
                    // logged and retried.
                    activity.sendMessage(12, errorInfo.errorCode);
                    break romateAttempt;
                }

            }
        }

    }

}
