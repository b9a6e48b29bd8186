/*
 * Handles the reply to saving the edited power values. On success it shows any text returned in
 * the response data and then closes the activity. On error it shows a toast and leaves the
 * activity open, so the user can save again.
 */
package com.lorvelia.smarthome.main.power;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

class PowerSaveCallback implements
        ResponseListener<String> {

    final TPowerSettingActivity activity;

    PowerSaveCallback(TPowerSettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(ApiResponse<String> apiResponse) {
        if (!TextUtils.isEmpty(apiResponse.getData())) {
            ToastUtil.showToast(activity, apiResponse.getData());
        }

        activity.finish();
    }

    @Override
    public void onError(RequestError requestError) {
        if (TextUtils.isEmpty(requestError.getMessage())) {
            ToastUtil.showToast(activity, "更新功率数据失败");
        } else {
            ToastUtil.showToast(activity, requestError.getMessage());
        }
    }
}
