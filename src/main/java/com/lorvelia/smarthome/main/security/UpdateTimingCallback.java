/*
 * Handles the reply to updating a timed arming schedule. Data exactly 1 shows a success toast and
 * closes the editor with RESULT_OK and an empty intent. Any other value, or an error, shows a
 * failure or server message and leaves the editor open. The loading indicator is dismissed first
 * on both paths.
 */
package com.lorvelia.smarthome.main.security;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

class UpdateTimingCallback implements ResponseListener<Integer> {
    final TEditSecurityTimeActivity activity;
    UpdateTimingCallback(TEditSecurityTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        activity.dismissLoadding();
        // Only data exactly 1 counts as success; null data or any other value goes to the failure
        // toast.
        if (response.getData() != null && response.getData() == 1) {

            ToastUtil.showToast(activity.context, "修改成功");
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, "更新失败");
        }
    }

    @Override
    public void onError(RequestError volleyError) {
        activity.dismissLoadding();
        // The server's message is preferred; an empty or null message falls back to the fixed
        // update-failure text.
        if (!TextUtils.isEmpty(volleyError.getMessage())) {
            ToastUtil.showToast(activity, volleyError.getMessage());
        } else {
            ToastUtil.showToast(activity, "更新失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
