/*
 * Handles the camera lookup on TSearchCameraInfoActivity. A returned TCameraInfo opens
 * TAddCameraActivity with it and the searched serial. An empty reply or an error shows a toast and
 * closes the search screen. dismissLoadding is called on every path, and again from onFinish.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;

class SearchCameraListener implements ResponseListener<TCameraInfo> {

    final TSearchCameraInfoActivity activity;

    SearchCameraListener(TSearchCameraInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TCameraInfo> response) {

        activity.dismissLoadding();
        // On success the search activity is not finished, so it stays beneath TAddCameraActivity.
        if (response.getData() != null) {
            TCameraInfo data = response.getData();
            Intent intent = new Intent(activity, TAddCameraActivity.class);
            intent.putExtra("camera_info", data);
            intent.putExtra("device_sn", activity.sn);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "没有获取到对应的摄像头数据", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onFinish() {
        activity.dismissLoadding();
    }

    @Override
    public void onError(RequestError error) {
        // Error text that is null or empty falls back to a fixed failure message.
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "获取摄像头数据失败", Toast.LENGTH_SHORT).show();
        }
        activity.dismissLoadding();
        activity.finish();
    }
}
