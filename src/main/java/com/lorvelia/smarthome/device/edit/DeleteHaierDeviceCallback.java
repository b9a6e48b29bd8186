/*
 * Handles the reply to deleteUHome, the separate delete path chosen by serial prefix. Any reply
 * that reaches onSuccess counts as deleted, and its data is not checked. The device is removed
 * from local storage, three refresh events are posted, RESULT_OK is set and the activity finishes.
 */
package com.lorvelia.smarthome.device.edit;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class DeleteHaierDeviceCallback implements ResponseListener<Integer> {
    final TEditDeviceActivity activity;
    final TDevice device;

    DeleteHaierDeviceCallback(TEditDeviceActivity activity, TDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        activity.liteOrm.delete(device);
        MainThreadBus.getInstance().post("refresh_scene");
        MainThreadBus.getInstance().post("quicksetsuccess");
        MainThreadBus.getInstance().post("refresh");
        ToastUtil.showToast(activity, "删除成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "海尔设备删除失败");
        }
    }

    @Override
    public void onFinish() {
        // onSuccess and onError leave dismissing the loading indicator to this method.
        activity.dismissLoadding();
    }
}
