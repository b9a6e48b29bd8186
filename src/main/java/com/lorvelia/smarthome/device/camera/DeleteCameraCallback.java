/*
 * Handles the server reply to deleting a camera. A data value of 1 removes the device from the
 * local database, posts refresh events on the main-thread bus and returns to the main screen. Any
 * other value, or an error, shows a failure toast and leaves the settings screen open.
 */
package com.lorvelia.smarthome.device.camera;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class DeleteCameraCallback implements ResponseListener<Integer> {
    final TCameraSettingActivity parent;

    DeleteCameraCallback(TCameraSettingActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        parent.dismissLoadding();
        // Only 1 counts as deleted; 0 or any other number keeps the local record.
        if (response.getData() == 1) {
            parent.liteOrm.delete(parent.device);
            //发送事件，刷新页面
            MainThreadBus.getInstance().post("quicksetsuccess");
            MainThreadBus.getInstance().post("refresh");
            Intent intent = new Intent(parent, MainActivity.class);
            parent.startActivity(intent);
            parent.finish();
        } else {
            Toast.makeText(parent, "删除摄像头失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(RequestError error) {
        parent.dismissLoadding();
        // Error is checked for null here, so a null error still reaches the fallback failure text.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(parent, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent, "删除摄像头失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {

    }
}
