/*
 * Handles the reply to saving alarm conditions. Data exactly 1 shows success and closes the screen
 * without setting a result; any other value shows a failure toast. An error shows the server
 * message or the same failure text, and every path dismisses the loading indicator first.
 */
package com.lorvelia.smarthome.main.security;

import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

class SetConditionCallback implements ResponseListener<Integer> {
    final TSelectAlarmConditionActivity activity;
    SetConditionCallback(TSelectAlarmConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> responseData) {
        activity.dismissLoadding();
        // A null data field counts as failure, and so does any value other than 1.
        if (responseData.getData() != null && responseData.getData() == 1) {
            ToastUtil.showToast(activity.context, "设置成功");

            activity.finish();
        } else {
            ToastUtil.showToast(activity.context, "设置失败");
        }
    }

    @Override
    public void onError(RequestError volleyError) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(volleyError.getMessage())) {
            ToastUtil.showToast(activity.context, volleyError.getMessage());
        } else {
            ToastUtil.showToast(activity.context, "设置失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
