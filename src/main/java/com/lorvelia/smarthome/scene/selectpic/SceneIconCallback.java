/*
 * Receives the icon URL list for the picker activity, appends it to the activity's shared urlList
 * and redraws the grid. On failure it shows the server message as a toast, or a fixed text when
 * there is none.
 */
package com.lorvelia.smarthome.scene.selectpic;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class SceneIconCallback implements ResponseListener<List<String>> {
    private final TSelectSceneIconActivity activity;

    SceneIconCallback(TSelectSceneIconActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(ApiResponse<List<String>> response) {
        if (response !=null && response.getData()!=null){
            activity.urlList.addAll(response.getData());
        }
        // This runs even when the response or its data is null, and it then redraws whatever the
        // list already holds.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(RequestError error) {
        // A null or empty message falls back to the fixed toast text.
        if (TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, "没有获取到可用的图标");
        } else {
            ToastUtil.showToast(activity, error.getMessage());
        }

    }

    @Override
    public void onFinish() {

    }
}
