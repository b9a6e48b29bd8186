/*
 * Handles the server reply to a camera delete started by the edit-device activity. On success with
 * data 1 it removes the device from local storage through liteOrm, posts two refresh events on the
 * main-thread bus and closes the activity. Any other data, or an error, shows a toast instead.
 */
package com.lorvelia.smarthome.device.edit;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class DeleteCameraCallback implements ResponseListener<Integer> {
    final TEditDeviceActivity activity;
    final TDevice device;

    DeleteCameraCallback(TEditDeviceActivity activity, TDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // The loading indicator is dismissed first in both success and error, because onFinish
        // does nothing in this class.
        activity.dismissLoadding();
        // getData() is unboxed for the comparison, so the camera counts as deleted only when the
        // data is exactly 1.
        if (response.getData() == 1) {
            activity.liteOrm.delete(device);
            MainThreadBus.getInstance().post("refresh_main_fragment_status");
            MainThreadBus.getInstance().post("refresh");
            activity.finish();
        } else {
            ToastUtil.showToast(activity, "删除摄像头失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        // Falls back to a fixed failure text when there is no error or its message is empty.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "删除摄像头失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
