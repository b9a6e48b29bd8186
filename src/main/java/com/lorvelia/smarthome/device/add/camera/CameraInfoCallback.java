/*
 * Handles the server reply carrying camera details for the add-by-MAC screen. A reply with data is
 * stored in activity.cameraInfo and decides the next step: device type 5 is handed to
 * TAddCameraActivity with the camera info and the activity's sn, and this screen closes; any other
 * type goes on to checkOnline.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;

class CameraInfoCallback implements ResponseListener<TCameraInfo> {
    final TAddCameraByMac activity;

    CameraInfoCallback(TAddCameraByMac activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "获取摄像头数据失败", Toast.LENGTH_SHORT).show();
        }
        // The loading dialog is dismissed here and again in onFinish and onSuccess, so every
        // outcome clears it.
        activity.dismissLoadding();
    }

    @Override
    public void onFinish() {
        activity.dismissLoadding();
    }

    @Override
    public void onSuccess(ApiResponse<TCameraInfo> response) {
        activity.dismissLoadding();
        if (response.getData() != null) {
            activity.cameraInfo = response.getData();
            if (activity.cameraInfo.getDevType() == 5) {
                Intent intent = new Intent(activity, TAddCameraActivity.class);
                intent.putExtra("camera_info", activity.cameraInfo);
                intent.putExtra("device_sn", activity.sn);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.checkOnline();
            }
        } else {
            // An empty reply leaves the previous cameraInfo untouched and only shows a toast.
            Toast.makeText(activity, "没有获取到对应的摄像头数据", Toast.LENGTH_SHORT).show();
        }
    }
}
