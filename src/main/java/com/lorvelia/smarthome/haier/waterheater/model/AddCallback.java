/*
 * Handles the reply to a request that raises the heater's target temperature by one degree. On
 * return code "00000" it bumps the activity's own copy of the target, copies it into the status
 * object and the large label, and clears the activity's flag. Any other reply shows a hint, and
 * onFinish always closes the loading message.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

 class AddCallback implements ResponseListener<TOperateInfo> {

    final TWaterHeaterActivity activity;

    AddCallback(TWaterHeaterActivity tWaterHeaterActivity) {
        this.activity = tWaterHeaterActivity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (response.getData() != null){
            if (response.getData().getRetCode().equals("00000")){
                // The device is not read back, so this assumes activity.targetTemp still holds the
                // value before the request, e.g. 50 becomes 51.
                activity.targetTemp = activity.targetTemp + 1;
                activity.waterHeaterInfo.setTargetTemperature(activity.targetTemp);
                activity.currentTempBig.setText(activity.targetTemp+"");
                activity.flag = false;
            }else{
                // The hint is the server text followed directly by the code, with no separator.
                activity.showHintMsg(response.getData().getRetInfo() + response.getData().getRetCode());
            }
        }else{
            activity.showHintMsg("操作失败");
        }
    }


    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage()))
            activity.showHintMsg(error.getMessage());
        else
            activity.showHintMsg("升温操作失败！");
    }

    @Override
    public void onFinish() {
        // The loading message is closed here and not in onSuccess or onError, so it also closes
        // after a failure.
        activity.dissmissLoaddingMsg();
    }
}
