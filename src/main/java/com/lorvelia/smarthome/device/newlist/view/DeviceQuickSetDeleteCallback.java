/*
 * Handles the reply to a device delete request. Any successful reply, whatever its data, hides
 * loading, removes the device from the local store and the fragment's list, and posts four event
 * strings on MainThreadBus so scenes and other screens refresh. Errors show the server message or
 * a default failure toast.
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
 * 海尔设备删除请求的回调处理器
 */
class DeviceQuickSetDeleteCallback implements ResponseListener<Integer> {
    final TDeviceFragment fragment;
    final TDevice device;

    DeviceQuickSetDeleteCallback(TDeviceFragment fragment, TDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> result) {
        fragment.hideLoading();
        fragment.liteOrm.delete(device);
        MainThreadBus.getInstance().post("refresh_scene");//删除设备之后 刷新场景列表
        fragment.deviceList.remove(device);
        MainThreadBus.getInstance().post("quicksetsuccess");
        MainThreadBus.getInstance().post("refresh");
        MainThreadBus.getInstance().post("refresh_main_fragment_status");
    }

    @Override
    public void onError(RequestError error) {
        fragment.hideLoading();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        } else {
            ToastUtil.showToast(TApplication.getContext(), "海尔设备删除失败");
        }
    }

    @Override
    public void onFinish() {
        // hideLoading runs here as well as in onSuccess and onError, so it may be called twice per
        // request.
        fragment.hideLoading();
    }
}
