/*
 * Handles the first-page diary load. It stops the refresh spinner and records the total row count
 * from the reply. It then replaces the list with the returned page, or shows the empty view when
 * the page is null or empty.
 */
package com.lorvelia.smarthome.main.security;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;

import java.util.List;

class DiaryLoadCallback implements ResponseListener<List<TSceneDiary>> {
    final TSecurityDiaryActivity activity;
    DiaryLoadCallback(TSecurityDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<List<TSceneDiary>> responseData) {
        activity.refreshLayout.setRefreshing(false);
        activity.allRow = responseData.getAllRows();
        if (responseData.getData() != null && responseData.getData().size() > 0) {
            // Clearing before adding makes a reload replace the earlier pages rather than append
            // to them.
            activity.diaryList.clear();
            activity.diaryList.addAll(responseData.getData());
            activity.dataChanged();
        } else {
            activity.showEmpty();
        }
    }

    @Override
    public void onError(RequestError volleyError) {
        activity.refreshLayout.setRefreshing(false);
        // A failed load also ends in the empty view; there is no separate error state here.
        activity.showEmpty();
    }

    @Override
    public void onFinish() {

    }
}
