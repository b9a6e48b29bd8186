/*
 * Handles a next-page diary load. New entries are appended to the existing list, the total row
 * count is refreshed, and the adapter's loading-more flag is cleared on success and on error. On
 * error a message is shown and the page counter steps back by one.
 */
package com.lorvelia.smarthome.main.security;

import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class DiaryLoadMoreCallback implements ResponseListener<List<TSceneDiary>> {
    final TSecurityDiaryActivity activity;
    DiaryLoadMoreCallback(TSecurityDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<List<TSceneDiary>> responseData) {
        // allRow is updated before the page is checked, so the scroll listener compares against
        // the newest total even when the page is empty.
        activity.allRow = responseData.getAllRows();
        activity.adapter.setLoadingMore(false);
        if (responseData.getData() != null && responseData.getData().size() > 0) {
            activity.diaryList.addAll(responseData.getData());
            activity.dataChanged();
        } else {
            // An empty page still notifies the adapter, so the list redraws after the loading-more
            // flag is cleared.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RequestError volleyError) {
        // The server's message is shown when present; otherwise a fixed load-more failure text is
        // shown.
        if (!TextUtils.isEmpty(volleyError.getMessage())) {
            ToastUtil.showToast(activity, volleyError.getMessage());
        } else {
            ToastUtil.showToast(activity, "加载更多失败");
        }
        // The page goes back, so the next scroll asks for the failed page again.
        activity.adapter.setLoadingMore(false);
        activity.currentPage -= 1;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}
