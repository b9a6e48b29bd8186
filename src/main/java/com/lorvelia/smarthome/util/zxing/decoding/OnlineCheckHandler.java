/*
 * Acts on the online-status reply from CameraManager. Only a what of 0 with onLine equal to "1"
 * continues the direct-add flow by sending message 17 to activity.mHandler. An offline device,
 * code -1000 and every other code each open TAddCameraActivity with cameraInfo and sn, then finish
 * the scan screen.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lechange.opensdk.api.bean.DeviceOnline;
import com.lorvelia.smarthome.device.add.camera.TAddCameraActivity;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;

class OnlineCheckHandler extends Handler {

    final CaptureActivity activity;

    OnlineCheckHandler(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast before the switch, so each message must carry a CameraCallbackResult or
        // null, even for failure codes.
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;
        DeviceOnline.Response response;
        switch (msg.what) {
            case 0:
                response = (DeviceOnline.Response) result.response;
                // onLine is compared as a string, so "0" or any text other than "1" goes to
                // TAddCameraActivity; a null onLine would throw here.
                if (response.data.onLine.equals("1")) {
                    activity.mHandler.obtainMessage(17).sendToTarget();
                } else {
                    Intent intent = new Intent(activity, TAddCameraActivity.class);
                    intent.putExtra("camera_info", activity.cameraInfo);
                    intent.putExtra("device_sn", activity.sn);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case -1000:
                Intent intent = new Intent(activity, TAddCameraActivity.class);
                intent.putExtra("camera_info", activity.cameraInfo);
                intent.putExtra("device_sn", activity.sn);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                Intent intent3 = new Intent(activity, TAddCameraActivity.class);
                intent3.putExtra("camera_info", activity.cameraInfo);
                intent3.putExtra("device_sn", activity.sn);
                activity.startActivity(intent3);
                activity.finish();
                break;

        }
    }

}
