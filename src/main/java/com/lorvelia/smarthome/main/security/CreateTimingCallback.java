/*
 * Handles the server reply to creating a timed arming schedule. A reply whose data is exactly 1
 * closes the edit activity with RESULT_OK and an empty intent, so the caller can react to the
 * result; anything else shows a failure toast. Both callbacks dismiss the loading indicator first.
 */
package com.lorvelia.smarthome.main.security;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

class CreateTimingCallback implements ResponseListener<Integer> {
    final TEditSecurityTimeActivity activity;
    CreateTimingCallback(TEditSecurityTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> responseData) {
        activity.dismissLoadding();
        // A null response, null data or any other value such as 0 counts as failure and keeps the
        // editor open.
        if (responseData != null && responseData.getData() != null && responseData.getData() == 1) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.showToast(activity.context, "定时布防创建失败");
        }
    }

    @Override
    public void onError(RequestError volleyError) {
        activity.dismissLoadding();
        // The server's message is shown when present; a null or empty message falls back to the
        // fixed failure text.
        if (!TextUtils.isEmpty(volleyError.getMessage())) {
            ToastUtil.showToast(activity.context, volleyError.getMessage());
        } else {
            ToastUtil.showToast(activity.context, "定时布防创建失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
