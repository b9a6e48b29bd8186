/*
 * Handles the reply to the power-property load started by TPowerSettingActivity: both outcomes
 * first dismiss the loading indicator the activity showed, a non-empty result replaces the
 * activity's device list and refreshes its adapter, and an error shows a toast.
 */
package com.lorvelia.smarthome.main.power;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TDeviceProperty;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class PowerLoadCallback implements ResponseListener<List<TDeviceProperty>> {
    final TPowerSettingActivity activity;

    PowerLoadCallback(TPowerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<List<TDeviceProperty>> apiResponse) {
        activity.dismissLoadding();

        // A null or empty reply leaves the previous rows as they were. The clear and addAll refill
        // the same list object the adapter was built with, so a change notification is all the
        // adapter needs.
        if (apiResponse.getData() != null && apiResponse.getData().size() > 0) {
            activity.devices.clear();
            activity.devices.addAll(apiResponse.getData());
            activity.powerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RequestError requestError) {
        activity.dismissLoadding();

        // Uses a fixed fallback message when the error carries no text.
        if (TextUtils.isEmpty(requestError.getMessage())) {
            ToastUtil.showToast(activity, "获取功率数据失败");
        } else {
            ToastUtil.showToast(activity, requestError.getMessage());
        }
    }

    @Override
    public void onFinish() {

    }
}
