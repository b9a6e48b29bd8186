/*
 * Handles the reply for page one of a device's log. It stops the refresh spinner, stores the
 * server's total, and either replaces the list or shows the empty view.
 */
package com.lorvelia.smarthome.device.diary;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;

import java.util.List;

class InitDiaryCallback implements ResponseListener<List<TSceneDiary>>{

    final TDeviceDiaryActivity activity;

    InitDiaryCallback(TDeviceDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<List<TSceneDiary>> response) {
        activity.refreshLayout.setRefreshing(false);
        activity.allRow = response.getAllRows();
        // The list is replaced only for non-empty data. A null or empty page leaves old rows in
        // place and shows the empty view over them. A request error also ends at the empty view.
        if (response.getData() != null && response.getData().size() > 0) {
            activity.diaryList.clear();
            activity.diaryList.addAll(response.getData());

            activity.dataChanged();

        } else {
            activity.showEmpty();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.refreshLayout.setRefreshing(false);

        activity.showEmpty();
    }

    @Override
    public void onFinish() {

    }
}
