/*
 * Handles the reply to a regular device delete request. Only data equal to 1 counts as success:
 * the device is removed from the local store and the fragment's list, refresh events are posted,
 * and, except for one sn value, a dialog tells the user to press the device's key five times near
 * the gateway. Other data or an error shows a failure toast.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

/**
 * 普通设备删除
 */
class DeviceRemoveCallback implements ResponseListener<Integer> {
    final TDeviceFragment fragment;
    final TDevice device;

    DeviceRemoveCallback(TDeviceFragment fragment, TDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> result) {
        // Integer.valueOf(1).equals accepts null data without unboxing, so a null reply is treated
        // as a failure.
        if (Integer.valueOf(1).equals(result.getData())) {
            TApplication.change2ShareDb();
            TApplication.getLiteOrm().delete(device);
            MainThreadBus.getInstance().post("refresh_scene");//删除设备之后 刷新场景列表
            fragment.deviceList.remove(device);
            MainThreadBus.getInstance().post("quicksetsuccess");
            MainThreadBus.getInstance().post("refresh");
            MainThreadBus.getInstance().post("refresh_main_fragment_status");

            // TextUtils.equals also accepts a null sn, which still gets the dialog.
            if (!TextUtils.equals(device.getSn(), "lumi.curtain")) { // 窗帘设备不需要弹出提示
                DialogUtil.showKnowDialog(fragment.getContext(), "", "请将设备靠近网关连续按键5次删除", new DeviceRemoveTipClickListener(this));
            }
        } else {
            ToastUtil.showToast(TApplication.getContext(), "设备删除失败");
        }
        fragment.hideLoading();
    }

    @Override
    public void onError(RequestError error) {
        fragment.hideLoading();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        } else {
            ToastUtil.showToast(TApplication.getContext(), "设备删除失败");
        }
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }
}
