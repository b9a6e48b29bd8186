/*
 * Handles the camera-details reply for a search started by FindCameraTask, reaching the activity
 * through task.activity. Unlike CameraInfoCallback, a device type 5 result is reported as message
 * 8 through activity.sendMessage instead of opening another screen; other types go on to
 * checkOnline.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;

class FindCameraCallback implements ResponseListener<TCameraInfo> {
    final FindCameraTask task;

    FindCameraCallback(FindCameraTask task) {
        this.task = task;
    }

    @Override
    public void onError(RequestError error) {
        task.activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(task.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(task.activity, "获取摄像头数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        task.activity.dismissLoadding();
    }

    @Override
    public void onSuccess(ApiResponse<TCameraInfo> response) {
        task.activity.dismissLoadding();
        // Only a non-null payload replaces activity.cameraInfo; otherwise a toast reports that no
        // matching camera data came back.
        if (response.getData() != null) {
            task.activity.cameraInfo = response.getData();
            if (task.activity.cameraInfo.getDevType() == 5) {
                task.activity.sendMessage(8);
            } else {
                task.activity.checkOnline();
            }
        } else {
            Toast.makeText(task.activity, "没有获取到对应的摄像头数据", Toast.LENGTH_SHORT).show();
        }
    }
}
