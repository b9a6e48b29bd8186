/*
 * Handles the server's reply to a scene delete; the loading prompt started by
 * DeleteConfirmListener is dismissed on both success and error.
 */
package com.lorvelia.smarthome.smart;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

class DeleteSceneCallback implements ResponseListener<Integer> {
    final DeleteConfirmListener parent;

    DeleteSceneCallback(DeleteConfirmListener deleteConfirmListener) {
        this.parent = deleteConfirmListener;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> json) {
        // Only a data value of exactly 1 counts as deleted; a null or any other value falls to the
        // failure toast and the scene stays in the list.
        if (Integer.valueOf(1).equals(json.getData())) {
            parent.parent.fragment.scenes.remove(parent.parent.scene);
            parent.parent.fragment.updateListState();
        } else {
            ToastUtil.showToast(parent.parent.fragment.getContext(), "场景删除失败，请重试");
        }
        parent.parent.fragment.dismissLoading();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(RequestError error) {
        parent.parent.fragment.dismissLoading();
        // Shows the server's message when it has one, else a generic failure text.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(parent.parent.fragment.getContext(), error.getMessage());
        } else {
            ToastUtil.showToast(parent.parent.fragment.getContext(), "场景删除失败");
        }
    }
}
