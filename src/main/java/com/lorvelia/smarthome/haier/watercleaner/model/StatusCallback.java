/*
 * Receives the water cleaner status response for TWaterCleanerActivity. A response carrying device
 * status is stored on the activity and rendered through its presenter. Any other outcome,
 * including a request error, shows a hint and closes the activity. onFinish hides the loading
 * indicator that getStatus showed.
 */
package com.lorvelia.smarthome.haier.watercleaner.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TStatusForWaterCleaner;

class StatusCallback implements ResponseListener<TStatusForWaterCleaner> {
    final TWaterCleanerActivity activity;

    StatusCallback(TWaterCleanerActivity waterCleanerActivity) {
        activity = waterCleanerActivity;
    }

    @Override
    public void onSuccess(ApiResponse<TStatusForWaterCleaner> apiresponse) {
        // Storing waterCleanerInfo before refresh matters, because refreshUI reads it. If the
        // activity has already detached its presenter, refresh does nothing.
        if (apiresponse.getData() != null && apiresponse.getData().getDeviceStatus() != null) {
            activity.waterCleanerInfo = apiresponse.getData().getDeviceStatus();
            activity.presenter.refresh();
        } else if (apiresponse.getData() != null && TextUtils.equals(apiresponse.getData().getRetCode(), "03002")) {
            activity.showHintMsg("设备已离线");
            activity.finish();
        } else {
            activity.showHintMsg("设备状态获取失败");
            activity.finish();
        }
    }

    @Override
    public void onError(RequestError requestError) {
        // Uses the error's own message when it has text, otherwise a fixed fallback; in both cases
        // the screen is then closed.
        if (!TextUtils.isEmpty(requestError.getMessage())) {
            activity.showHintMsg(requestError.getMessage());
        } else {
            activity.showHintMsg("服务器出了小差，请稍后再试");
        }
        activity.finish();
    }

    @Override
    public void onFinish() {
        activity.dissmissLoaddingMsg();
    }
}
