/*
 * Fills the gateway version label from the server reply with a "V" prefix, so data "1.2.3" shows
 * as "V1.2.3". A null or empty reply leaves the label as it is. An error shows a toast and clears
 * the label.
 */
package com.lorvelia.smarthome.device.edit;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

class GatewayVersionCallback implements ResponseListener<String> {
    final TEditDeviceActivity activity;

    GatewayVersionCallback(TEditDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {
        if (response.getData() != null && !TextUtils.isEmpty(response.getData())) {
            String version = "V" + response.getData();
            activity.gatewayVersion.setText(version);
        }
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "获取固件信息失败");
        }
        // Clearing the label means no earlier version stays on screen after a failed request.
        activity.gatewayVersion.setText("");
    }

    @Override
    public void onFinish() {

    }
}
