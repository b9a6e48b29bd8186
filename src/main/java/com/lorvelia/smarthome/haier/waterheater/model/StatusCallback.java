/*
 * Handles the reply to a status query for the heater screen. A reply that carries a device status
 * replaces the activity's waterHeaterInfo and triggers a presenter refresh. A missing body or
 * status, or a request error, shows a hint and closes the activity. The loading message is closed
 * in both onSuccess and onError, so onFinish does nothing.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TStatusForWaterHeater;

 class StatusCallback implements ResponseListener<TStatusForWaterHeater> {

    final TWaterHeaterActivity activity;

    StatusCallback(TWaterHeaterActivity tWaterHeaterActivity) {
        this.activity = tWaterHeaterActivity;
    }

    @Override
    public void onSuccess(ApiResponse<TStatusForWaterHeater> response) {
        activity.dissmissLoaddingMsg();
        if (response.getData() != null && response.getData().getDeviceStatus() != null) {
            // The whole status object is replaced, so anything changed locally through the other
            // callbacks is overwritten.
            activity.waterHeaterInfo = response.getData().getDeviceStatus();
            if (activity.waterHeaterInfo != null) {
                activity.presenter.refresh();
            }
        } else {
            // TextUtils.equals also accepts a null code; only "03002" gives the offline message.
            if (response.getData() != null && TextUtils.equals(response.getData().getRetCode(), "03002")) {
                activity.showHintMsg("设备已离线");
            } else {
                activity.showHintMsg("设备状态获取失败");
            }
            // The screen cannot work without a status, so any failed reply ends it.
            activity.finish();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dissmissLoaddingMsg();
        if (!TextUtils.isEmpty(error.getMessage()))
            activity.showHintMsg(error.getMessage());
        else
            activity.showHintMsg("服务器出了小差，请稍后再试");
        activity.finish();
    }

    @Override
    public void onFinish() {
    }
}
