/*
 * Registers the camera's serial with the EZOpenSDK on a background thread and retries up to
 * ADD_CAMERA_TIMES attempts. Results reach the activity only through sendMessage: 10 on success,
 * and 12 once the attempts run out.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.text.TextUtils;

import com.lorvelia.smarthome.device.camera.hk.util.CameraKeyProvider;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.LogUtil;

/**
 * Worker for the hikvision add-device call.
 */
class AddCameraThread extends Thread {

    final TBindCameraActivity activity;

    AddCameraThread(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A false result and a BaseException each use up one attempt. With 3 attempts, two false
        // results followed by a true send 10, and three failures send 12. If the count is zero or
        // less, the loop never runs and nothing is sent.
        int times = TBindCameraActivity.ADD_CAMERA_TIMES;
        while (times > 0) {
            try {
                String serial = activity.myCameraInfo.getSerial();
                boolean registed = EZOpenSDK.getInstance().addDevice(serial, activity.mVerifyCode);
                LogUtil.e("TBindCameraActivity", "addresult" + registed);
                if (!TextUtils.isEmpty(activity.mVerifyCode)) {
                    // The verify code is stored under serialNo after every call that returns
                    // without throwing, whether or not the add succeeded.
                    CameraKeyProvider.getInstance().saveVerifyCode(activity.serialNo, activity.mVerifyCode);
                }
                times--;
                if (registed) {
                    activity.sendMessage(10);
                    return;
                }
                if (times > 0) {
                    continue;
                }
                activity.sendMessage(12);
                return;
            } catch (BaseException e) {
                e.printStackTrace();
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                LogUtil.e("TBindCameraActivity", errorInfo.toString() + "   " + times);
                // Error 120017 is passed on to the activity as 120020.
                if (errorInfo.errorCode == 120017) {
                    errorInfo.errorCode = 120020;
                }
                times--;
                if (times <= 0) {
                    // Only this exception path sends an error code with 12. A final false result
                    // sends 12 without one.
                    activity.sendMessage(12, errorInfo.errorCode);
                }
            }
        }
    }
}
