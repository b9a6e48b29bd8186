/*
 * Handles the reply for a further page of log entries. It appends the page to the shared list, or
 * on failure rolls the page number back so a later scroll can retry.
 */
package com.lorvelia.smarthome.device.diary;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class MoreDiaryCallback implements ResponseListener<List<TSceneDiary>>{

    final TDeviceDiaryActivity activity;

    MoreDiaryCallback(TDeviceDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<List<TSceneDiary>> response) {
        // allRows is refreshed on every page, so the scroll listener's count-versus-total check
        // uses the server's latest figure.
        activity.allRow = response.getAllRows();
        activity.adapter.setLoadingMore(false);
        // Appended rows go through dataChanged, which recounts actions. An empty page only redraws
        // so the loading footer on the last row disappears, and currentPage keeps its advanced
        // value.
        if (response.getData() != null && response.getData().size() > 0) {
            activity.diaryList.addAll(response.getData());
            activity.dataChanged();
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "加载更多失败");
        }
        // Also cleared on error; otherwise loadMoreData would never send another request. The page
        // goes back, so the next scroll asks for the failed page again.
        activity.adapter.setLoadingMore(false);
        activity.currentPage -= 1;

        // The redraw hides the loading footer now that the flag is off.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}
