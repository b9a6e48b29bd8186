/*
 * Handles the reply to a power toggle. On a success code it flips the cached on/off state and asks
 * the presenter to refresh the whole screen instead of patching single views. A failure code is
 * shown as a toast, while a null body and errors are shown as hints.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;
import com.lorvelia.smarthome.util.common.ToastUtil;

class PowerSwitchCallback implements ResponseListener<TOperateInfo> {

    final TAirConditionAcitivity activity;

    PowerSwitchCallback(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (response.getData() != null) {
            if (response.getData().getRetCode().equals("00000")) {
                activity.airConditionInfo.setOnOff(!activity.airConditionInfo.isOnOff());
                // The presenter redraws from the updated airConditionInfo, so the flip must come
                // first.
                activity.presenter.refresh();
            } else {
                ToastUtil.showToast(activity, response.getData().getRetInfo() + response.getData().getRetCode());
            }
            // Cleared whenever a body is present, whether or not the code was a success; a null
            // body or an error leaves it set.
            activity.flag = false;
        } else {
            activity.showHintMsg("操作失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            activity.showHintMsg(error.getMessage());
        } else {
            activity.showHintMsg("海尔空调开关切换失败！");
        }
    }

    @Override
    public void onFinish() {
    }
}
