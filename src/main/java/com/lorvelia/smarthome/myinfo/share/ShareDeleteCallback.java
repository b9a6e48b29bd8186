/*
 * Handles the server reply to a share deletion started from TShareInfoEditActivity, hiding its
 * loading indicator on every outcome, and again in onFinish. A data value of 1 counts as success:
 * it posts "refresh_sharelist" on the main-thread bus and then closes the activity. Any other
 * value, or a request error, shows a toast and leaves the activity open; an error's own message is
 * preferred over the fixed text.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class ShareDeleteCallback implements ResponseListener<Integer> {

    final TShareInfoEditActivity activity;

    ShareDeleteCallback(TShareInfoEditActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        activity.dismissLoadding();
        if (response.getData() == 1) {
            MainThreadBus.getInstance().post("refresh_sharelist");
            activity.finish();
        } else {
            ToastUtil.showToast(activity, "删除失败，请重试");
        }

    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "删除失败");
        }
    }

    @Override
    public void onFinish() {
        activity.dismissLoadding();
    }
}
