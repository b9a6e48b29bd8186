/*
 * Receives the result of the delete-logs request and updates the activity, which it reaches
 * through the confirm listener. A data value of 1 counts as success and empties the list; any
 * other value keeps the content and shows a failure toast.
 */
package com.lorvelia.smarthome.scene.diary;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * 清空日志回调
 */
class ClearDiaryCallback implements ResponseListener<Integer> {
    final ClearConfirmListener listener;

    ClearDiaryCallback(ClearConfirmListener clearConfirmListener) {
        this.listener = clearConfirmListener;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // Null data or any value other than 1, such as 0, takes the failure branch.
        if (response.getData() != null && response.getData().intValue() == 1) {
            // Clearing the shared list and then calling dataChanged leaves the adapter with zero
            // rows, which switches the screen to the empty view.
            listener.activity.sceneDiaryList.clear();
            listener.activity.dataChanged();
        } else {
            listener.activity.showContentView();
            ToastUtil.showToast(listener.activity.getApplicationContext(), "日志删除失败");
        }
        listener.activity.dismissLoadding();
    }

    @Override
    public void onError(RequestError error) {
        listener.activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(listener.activity.context, error.getMessage());
        } else {
            ToastUtil.showToast(listener.activity.context, "日志删除失败");
        }
    }

    @Override
    public void onFinish() {
        listener.activity.dismissLoadding();
    }
}
