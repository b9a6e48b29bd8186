/*
 * Handles the reply to a power toggle request from the water cleaner screen, writing the outcome
 * back into the activity it holds. On success it flips the cached on/off state locally instead of
 * fetching status again, then redraws through the presenter and clears the activity's flag.
 * Failures show a hint, and onFinish dismisses the loading dialog.
 */
package com.lorvelia.smarthome.haier.watercleaner.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

class WaterCleanerPowerCallback implements ResponseListener<TOperateInfo> {

    final TWaterCleanerActivity activity;

    WaterCleanerPowerCallback(
            TWaterCleanerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (response.getData() != null) {
            // Only the return code "00000" counts as success; any other code shows the server's
            // info text with the code appended, and the cached state is left unchanged.
            if (response.getData().getRetCode().equals("00000")) {
                activity.waterCleanerInfo.setOnOff(!activity.waterCleanerInfo.isOnOff());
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
        if (!TextUtils.isEmpty(error.getMessage())) {
            activity.showHintMsg(error.getMessage());
        } else {
            activity.showHintMsg("热水器关闭失败！");
        }
    }

    @Override
    public void onFinish() {
        activity.dissmissLoaddingMsg();
    }
}
