/*
 * Handles the server reply to a camera delete request sent through fragment.cameraDelete. A reply
 * whose data equals 1 counts as success: the device row is removed from the fragment's local ORM
 * store, and an event asks the main screen to refresh its status. Any other reply, or an error,
 * shows a toast, and the loading indicator is hidden on both paths.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

/**
 * 摄像头删除请求处理器
 */
class CameraDeleteCallback implements ResponseListener<Integer> {
    final TDeviceFragment fragment;
    final TDevice device;

    CameraDeleteCallback(TDeviceFragment fragment, TDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> result) {
        // Null data or any value other than 1, such as 0, is treated as a failed delete and only
        // shows the failure toast.
        if (result.getData() != null && result.getData().intValue() == 1) {
            fragment.liteOrm.delete(device);
            MainThreadBus.getInstance().post("refresh_main_fragment_status");
        } else {
            ToastUtil.showToast(TApplication.getContext(), "删除摄像头失败");
        }
        fragment.hideLoading();
    }

    @Override
    public void onError(RequestError error) {
        fragment.hideLoading();
        if (null != error && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        } else {
            ToastUtil.showToast(TApplication.getContext(), "删除摄像头失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
