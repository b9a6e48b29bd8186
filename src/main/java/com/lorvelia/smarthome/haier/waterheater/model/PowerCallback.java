/*
 * Handles the reply to toggling the heater's power. On return code "00000" it flips the on/off
 * value in the activity's local status, without reading the device again. It then asks the
 * presenter to redraw and clears the activity's flag. Other replies and request errors only show a
 * hint, and onFinish closes the loading message.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

 class PowerCallback implements ResponseListener<TOperateInfo> {

    final TWaterHeaterActivity activity;

    PowerCallback(TWaterHeaterActivity tWaterHeaterActivity) {
        this.activity = tWaterHeaterActivity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (response.getData() != null) {
            if (response.getData().getRetCode().equals("00000")) {
                // Flipping the current value relies on waterHeaterInfo still matching the device,
                // e.g. on becomes off.
                activity.waterHeaterInfo.setOnOff(!activity.waterHeaterInfo.isOnOff());
                activity.presenter.refresh();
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
        if (!TextUtils.isEmpty(error.getMessage()))
            activity.showHintMsg(error.getMessage());
        else
            activity.showHintMsg("热水器关闭失败！");
    }

    @Override
    public void onFinish() {
        activity.dissmissLoaddingMsg();
    }
}
