/*
 * Handles the server reply to saving a device's room choice on TModifyDeviceRoomActivity. A data
 * value of 1 writes the chosen room id and name into the in-memory device and the liteOrm record,
 * posts "quicksetsuccess" on MainThreadBus, and returns the device to the caller with RESULT_OK
 * before finishing. Any other value, or an error, hides the loading view and shows a failure toast
 * while the screen stays open for another try.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class DeviceSaveCallback implements ResponseListener<Integer> {
    final TModifyDeviceRoomActivity activity;
    DeviceSaveCallback(TModifyDeviceRoomActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // Null data counts as failure; the null check comes first so comparing with 1 never
        // unboxes null.
        if (response.getData() != null && response.getData() == 1) {
            // 更新缓存中的设备数据信息
            activity.device.setRoomid(activity.roomId);
            activity.device.setRoomName(activity.roomName);
            // When a record comes back for this devid, only its room fields change and its other
            // fields are kept; otherwise the updated device itself goes to liteOrm.update.
            TGateWay oldModel = activity.liteOrm.queryById(activity.device.getDevid(), TGateWay.class);
            if (oldModel != null) {
                oldModel.setRoomid(activity.roomId);
                oldModel.setRoomName(activity.roomName);
                activity.liteOrm.update(oldModel);
            } else {
                activity.liteOrm.update(activity.device);
            }
            MainThreadBus.getInstance().post("quicksetsuccess");
            activity.dismissLoadding();
            Toast.makeText(activity.getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The returned device already carries the new room id and name set above.
            intent.putExtra("device",activity.device);
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        } else {
            activity.dismissLoadding();
            Toast.makeText(activity.getApplicationContext(), "保存失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        // Shows the error's own message when it has one, and a fixed failure text when it is null
        // or empty.
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        // Hides the loading view only while the activity is not finishing, so a screen already
        // closed by the success path is left alone.
        if (!activity.isFinishing()) {
            activity.dismissLoadding();
        }
    }
}
