/*
 * Runs on a worker thread to register the camera held in activity.cameraInfo through the
 * EZOpenSDK, retrying on failure. The attempt counter is shared by the normal loop and the
 * exception path, so a false result and a thrown BaseException each use up one attempt. The
 * outcome goes back to the activity as message 10 on success or 12 after the last failure.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.text.TextUtils;

import com.lorvelia.smarthome.device.camera.hk.util.CameraKeyProvider;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

class AddDeviceThread extends Thread
{

    final TAddCameraByMac activity;

    AddDeviceThread(TAddCameraByMac activity)
    {
        this.activity = activity;
    }

    // Tries to add the device up to three times
    @Override
    public void run()
    {
        // Example: three false results drop i to 2, 1 and 0, and only the third one sends message
        // 12.
        int i = 3;
        while (true)
        {
            try
            {
                while (i > 0)
                {
                    boolean added = EZOpenSDK.getInstance().addDevice(activity.cameraInfo.getSerial(), activity.cameraInfo.getCode());
                    LogUtils.logError("addResult:" + added + "  serial:" + activity.cameraInfo.getSerial());
                    if (!TextUtils.isEmpty(activity.cameraInfo.getCode())) {
                        CameraKeyProvider.getInstance().setKey(activity.cameraInfo.getSerial(), activity.cameraInfo.getCode());
                    }
                    i--;
                    if (added) {
                        activity.sendMessage(10);
                        break;
                    }
                    if (i <= 0) {
                        activity.sendMessage(12);
                    }
                }
                return;
            } catch (BaseException ex) {
                ex.printStackTrace();
                ErrorInfo errorInfo = (ErrorInfo)ex.getObject();
                if (errorInfo.errorCode == 120017) {
                    errorInfo.errorCode = 120020;
                }
                // When the last attempt throws, message 12 carries the possibly remapped error
                // code; the outer loop then skips the inner loop because i is zero, and returns.
                i--;
                if (i <= 0)
                    this.activity.sendMessage(12, errorInfo.errorCode);
            }
        }
    }
}
