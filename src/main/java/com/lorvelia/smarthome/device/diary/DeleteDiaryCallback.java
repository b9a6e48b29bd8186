/*
 * Handles the server reply to clearing a device's log. A data value of exactly 1 counts as
 * success; any other value or a request error ends in a toast.
 */
package com.lorvelia.smarthome.device.diary;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.EventManager;

class DeleteDiaryCallback implements ResponseListener<Integer>{

    final TDeviceDiaryActivity activity;

    DeleteDiaryCallback(TDeviceDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // Null is checked first so the Integer is never unboxed when absent. On success the shared
        // list is emptied, dataChanged switches to the empty view, and a delete_diary event is
        // posted for other listeners.
        if (response.getData() != null && response.getData() == 1) {
            activity.diaryList.clear();
            activity.dataChanged();

            EventManager.getInstance().post("delete_diary");
        } else {
            ToastUtil.showToast(activity, "清空消息日志失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        // Prefers the server's message and falls back to a fixed failure text when it is null or
        // empty.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "清空消息日志失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
