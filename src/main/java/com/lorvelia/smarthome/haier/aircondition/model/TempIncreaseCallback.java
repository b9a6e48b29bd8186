/*
 * Handles the reply to a temperature-increase command. On a success code it raises currentTemp by
 * one and updates the progress bar, the temperature text and the cached target temperature.
 * Failures show a hint, and onFinish dismisses loading.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

class TempIncreaseCallback implements ResponseListener<TOperateInfo> {

    final TAirConditionAcitivity activity;

    TempIncreaseCallback(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (response.getData() != null) {
            if (response.getData().getRetCode().equals("00000")) {
                // The increment is applied only after the device accepts the command.
                activity.currentTemp++;
                // Progress is the temperature minus 16, so 16 maps to 0; for example, 25 becomes
                // 26 and gives progress 10.
                activity.progress = activity.currentTemp - 16;
                // Progress is capped at 14, so 30 and above all show 14; for example, 31 gives 15,
                // which is clamped to 14. No lower bound is applied.
                if (activity.progress >= 14) {
                    activity.progress = 14;
                }
                activity.ap.setProgress(activity.progress);
                activity.temp.setText(activity.currentTemp + "");
                // The cached info takes the new value, so later screen refreshes show the raised
                // temperature.
                activity.airConditionInfo.setTargetTemperature(activity.currentTemp);
                activity.flag = false;
            } else {
                activity.showHintMsg(response.getData().getRetInfo() + response.getData().getRetCode());
            }
        } else {
            activity.showHintMsg("操作失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            activity.showHintMsg(error.getMessage());
        } else {
            activity.showHintMsg("空调升温失败！");
        }
    }

    @Override
    public void onFinish() {
        activity.dissmissLoaddingMsg();
    }
}
