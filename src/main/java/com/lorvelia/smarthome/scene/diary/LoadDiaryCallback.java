/*
 * Handles the response to the scene-log load request. A non-empty list replaces the activity's
 * shared sceneDiaryList and refreshes the adapter, while an empty or null list shows the empty
 * view. An error shows the server-error view with a toast, and every callback stops the refresh
 * spinner.
 */
package com.lorvelia.smarthome.scene.diary;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class LoadDiaryCallback implements ResponseListener<List<TSceneDiary>> {
    final TSceneDiaryAcitvity activity;

    LoadDiaryCallback(TSceneDiaryAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public void onSuccess(ApiResponse<List<TSceneDiary>> response) {
        activity.refreshLayout.setRefreshing(false);
        if (response.getData() != null && response.getData().size() > 0) {
            // Clearing before addAll replaces the old rows instead of appending to them, so a
            // pull-to-refresh does not duplicate entries.
            activity.sceneDiaryList.clear();
            activity.sceneDiaryList.addAll(response.getData());
            activity.dataChanged();
        } else {
            activity.showEmpty();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.refreshLayout.setRefreshing(false);
        activity.showServerErrorView();
        // The server's message is used first; the generic load-failure text is shown when that
        // message is null or empty.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity.context, error.getMessage());
        } else {
            ToastUtil.showToast(activity.context, "加载场景日志失败");
        }
    }

    @Override
    public void onFinish() {
        activity.refreshLayout.setRefreshing(false);
    }

}
