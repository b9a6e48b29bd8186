/*
 * Acts on the online-status reply for TAddCameraByMac. Only a successful reply (what 0) whose
 * onLine field equals "1" stays on this screen, by sending message 17 to the activity's mHandler.
 * An offline reply, a -1000 code or any other code closes this screen and opens TAddCameraActivity
 * with the camera info and the serial number sn.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.os.Handler;

import com.lechange.opensdk.api.bean.DeviceOnline;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;

class OnlineCheckHandler extends Handler{


    final TAddCameraByMac activity;

    OnlineCheckHandler(TAddCameraByMac activity){
        this.activity=activity;
    }


    @Override
    public void handleMessage(android.os.Message msg) {
        // The cast happens before the switch, so msg.obj must be a CameraCallbackResult for every
        // code.
        CameraManager.CameraCallbackResult result= (CameraManager.CameraCallbackResult)msg.obj;

        switch (msg.what) {
            case 0:
                //判断不在线,让用户选择方法
                DeviceOnline.Response response=(DeviceOnline.Response)result.response;
                // This comparison needs onLine to be non-null; any value other than "1", such as
                // "0", counts as offline.
                if (response.data.onLine.equals("1")){
                    activity.mHandler.obtainMessage(17).sendToTarget();
                }else{
                    Intent intent = new Intent(activity, TAddCameraActivity.class);
                    intent.putExtra("camera_info", activity.cameraInfo);
                    intent.putExtra("device_sn", activity.sn);
                    activity.startActivity(intent);
                    activity.finish();
                }

                break;
            // The -1000 case and the default case run the same navigation as the offline case, so
            // the separate label does not change the outcome.
            case -1000:
                Intent intent = new Intent(activity, TAddCameraActivity.class);
                intent.putExtra("camera_info", activity.cameraInfo);
                intent.putExtra("device_sn", activity.sn);
                activity.startActivity(intent);
                activity.finish();
                break;

            default:
                intent = new Intent(activity, TAddCameraActivity.class);
                intent.putExtra("camera_info", activity.cameraInfo);
                intent.putExtra("device_sn", activity.sn);
                activity.startActivity(intent);
                activity.finish();
                break;

        }

    }

}
