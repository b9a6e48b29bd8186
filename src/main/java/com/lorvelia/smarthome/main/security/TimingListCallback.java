/*
 * Reloads the timed arming schedule list. The list is cleared and the refresh spinner stopped
 * before the reply is checked, the returned schedules are added, and dataChange runs after both
 * success paths. A reply without data shows a toast and the empty view; an error shows the server
 * error view and a message.
 */
package com.lorvelia.smarthome.main.security;

import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.defence.TimingDefenceScene;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class TimingListCallback implements ResponseListener<List<TimingDefenceScene>> {
    final TimingDefenceActivity activity;
    TimingListCallback(TimingDefenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<List<TimingDefenceScene>> response) {
        // Clearing first means a reply without data leaves an empty list rather than the previous
        // schedules.
        activity.timingList.clear();
        activity.refreshLayout.setRefreshing(false);
        // An empty but non-null list is added as it is and does not call showEmpty here.
        if (response != null && response.getData() != null) {
            activity.timingList.addAll(response.getData());
        } else {
            ToastUtil.showToast(activity, "获取定时安防失败");
            activity.showEmpty();
        }
        activity.dataChange();
    }

    @Override
    public void onError(RequestError volleyError) {
        activity.refreshLayout.setRefreshing(false);
        activity.showServerErrorView();
        // A null or empty server message falls back to the fixed failure text for loading timed
        // arming.
        if (TextUtils.isEmpty(volleyError.getMessage())) {
            ToastUtil.showToast(activity, "获取定时安防失败");
        } else {
            ToastUtil.showToast(activity, volleyError.getMessage());
        }
    }

    @Override
    public void onFinish() {

    }
}
