/*
 * Handles the initial status load started by StatusLoadLayoutListener. A reply that carries device
 * status replaces the activity's airConditionInfo, seeds currentTemp from its target temperature,
 * and refreshes the screen through the presenter. Any other reply, or an error, shows a hint and
 * finishes the activity.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TStatusForAirCondition;

class StatusCallback implements ResponseListener<TStatusForAirCondition> {

    final StatusLoadLayoutListener parentListener;

    StatusCallback(StatusLoadLayoutListener parentListener) {

        this.parentListener = parentListener;
    }

    @Override
    public void onSuccess(ApiResponse<TStatusForAirCondition> response) {
        // Both the body and its device status must be non-null; otherwise the reply is treated as
        // a failure.
        if (response.getData() != null && response.getData().getDeviceStatus() != null) {
            parentListener.activity.airConditionInfo = response.getData().getDeviceStatus();
            // TempIncreaseCallback steps from currentTemp, so it must be taken from the fresh
            // status before the refresh.
            parentListener.activity.currentTemp = parentListener.activity.airConditionInfo.getTargetTemperature();
            parentListener.activity.presenter.refresh();
            parentListener.activity.flag = false;
        } else {
            // "03002" means the device is offline
            if(response.getData() != null && TextUtils.equals(response.getData().getRetCode(),"03002")){
                parentListener.activity.showHintMsg("设备已离线");
            }else
                parentListener.activity.showHintMsg("设备状态获取失败");
            // Both non-success branches end by finishing the activity.
            parentListener.activity.finish();
        }
    }

    @Override
    public void onError(RequestError error) {
        // In this class the loading message is dismissed only on the error path.
        parentListener.activity.dissmissLoaddingMsg();
        if (!TextUtils.isEmpty(error.getMessage())) {
            parentListener.activity.showHintMsg(error.getMessage());

        } else {
            parentListener.activity.showHintMsg("服务器出了小差，请稍后再试");
        }
        parentListener.activity.finish();
    }
    @Override
    public void onFinish() {
    }
}
