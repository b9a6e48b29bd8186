/*
 * Handles the reply to saving a reservation from TWaterHeaterOrderActivity. It closes the loading
 * dialog first in both onSuccess and onError, which is why onFinish is empty. On return code
 * "00000" it marks the order as new and returns the slot number, time and temperature to the
 * calling screen with result code 100, then finishes. Any other outcome shows a toast and leaves
 * the screen open so the user can retry.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;
import com.lorvelia.smarthome.util.common.ToastUtil;

 class OrderSaveCallback implements ResponseListener<TOperateInfo> {
    final TWaterHeaterOrderActivity activity;

    OrderSaveCallback(TWaterHeaterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        activity.dismissLoadding();
        if (response.getData() != null){
            if (response.getData().getRetCode().equals("00000")){
                ToastUtil.showToast(activity,"预约成功");
                Intent data = new Intent();
                data.putExtra("num",activity.num);
                // Set before it is put into the Intent, so the caller always receives true on this
                // path.
                activity.isNewOrdered = true;
                data.putExtra("isNewOrdered",activity.isNewOrdered);
                // houre and min are the strings the time picker wrote, e.g. "07" and "30", and
                // temp is the text without the ℃ sign.
                data.putExtra("houre",activity.houre);
                data.putExtra("min",activity.min);
                data.putExtra("temp",activity.temp);
                // The caller has to check for result code 100 to read these extras.
                activity.setResult(100, data);
                activity.finish();
            }else{
                ToastUtil.showToast(activity, response.getData().getRetInfo() + response.getData().getRetCode());
            }
        }else{
            ToastUtil.showToast(activity,"操作失败");

        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())){
            ToastUtil.showToast(activity,error.getMessage());
        }else{
            ToastUtil.showToast(activity,"预约操作失败！");
        }
    }

    @Override
    public void onFinish() {
    }
}
