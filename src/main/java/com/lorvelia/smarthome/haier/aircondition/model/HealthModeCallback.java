/*
 * Handles the reply to a health-mode toggle. A success code flips the cached health flag and
 * updates both the health indicator and the item button's icon to the new value. Failures show a
 * hint, and onFinish always dismisses the loading message.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

class HealthModeCallback implements ResponseListener<TOperateInfo> {

    final TAirConditionAcitivity activity;

    HealthModeCallback(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (response.getData() != null) {
            if (response.getData().getRetCode().equals("00000")) {

                // The toggle is applied locally only after the device confirms it, so the cached
                // speciality stays in step with the device.
                activity.airConditionInfo.getSpeciality().setHealthMode(!activity.airConditionInfo.getSpeciality().isHealthMode());
                activity.button = (MyCustomButton) activity.itemView.findViewById(R.id.btn_mycustombutton);
                // The branch reads the value just flipped: if health mode was off before the
                // request, it is now on, so the indicator becomes visible and the selector-free
                // "on" icon is used.
                if (activity.airConditionInfo.getSpeciality().isHealthMode()) {
                    activity.health.setVisibility(View.VISIBLE);
                    activity.button.setDrawableWithOutSelector(R.drawable.icon_model_health_on);
                } else {
                    activity.button.setDrawableTop(R.drawable.icon_model_health_off);
                    activity.health.setVisibility(View.GONE);
                }
                // Reset only when the command succeeded; other outcomes leave flag unchanged.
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
            activity.showHintMsg("健康模式切换失败！");
        }
    }

    @Override
    public void onFinish() {
        activity.dissmissLoaddingMsg();
    }
}
