/*
 * Handles the reply to a one-degree temperature decrease. On a "00000" return code it lowers the
 * activity's current temperature, moves the arc, updates the label and the cached status, and
 * clears the pending flag so status events are accepted again. Any other reply or a request error
 * only shows a hint, and the loading dialog is dismissed in every case through onFinish.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

class SubTempCallback implements ResponseListener<TOperateInfo> {
    final TAirConditionAcitivity activity;

    SubTempCallback(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {

        if (response.getData() != null) {
            if (response.getData().getRetCode().equals("00000")) {
                activity.currentTemp -= 1;
                // The arc starts at 16 °C, so 24 lowered to 23 gives progress 7; the clamp keeps
                // progress at zero or above.
                activity.progress = activity.currentTemp - 16;
                if (activity.progress <= 0) {
                    activity.progress = 0;
                }
                activity.ap.setProgress(activity.progress);
                activity.temp.setText(activity.currentTemp + "");
                activity.airConditionInfo.setTargetTemperature(activity.currentTemp);
                // Clearing flag lets refreshStatus process pushed status events again.
                activity.flag = false;
            } else {
                // The hint is the server's info text followed directly by its code, with no
                // separator.
                activity.showHintMsg(response.getData().getRetInfo() + response.getData().getRetCode());
            }

        } else {
            activity.showHintMsg("操作失败");
        }
    }

    @Override
    public void onError(RequestError requestError) {
        // An empty or null message falls back to a fixed failure text, so the user always sees a
        // hint.
        if (!TextUtils.isEmpty(requestError.getMessage())) {
            activity.showHintMsg(requestError.getMessage());
        } else {
            activity.showHintMsg("空调降温失败！");
        }
    }

    @Override
    public void onFinish() {
        activity.dissmissLoaddingMsg();

    }
}
