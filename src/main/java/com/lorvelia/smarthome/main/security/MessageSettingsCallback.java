/*
 * Fills the alarm condition screen's setting list from the server reply. The list is cleared,
 * refilled with the returned settings and the adapter refreshed. Errors show the server message or
 * a fixed text. Each of the three callbacks dismisses the loading indicator.
 */
package com.lorvelia.smarthome.main.security;

import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class MessageSettingsCallback implements ResponseListener<List<TMessageSetting>> {
    final TSelectAlarmConditionActivity activity;
    MessageSettingsCallback(TSelectAlarmConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<List<TMessageSetting>> tMessageSettingResponse) {
        activity.dismissLoadding();
        // Clearing before the size check means a null or empty reply leaves an empty list rather
        // than stale settings.
        activity.settingList.clear();
        if (tMessageSettingResponse.getData() != null && tMessageSettingResponse.getData().size() > 0) {
            activity.settingList.addAll(tMessageSettingResponse.getData());

        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(RequestError volleyError) {
        activity.dismissLoadding();
        // An empty or null server message falls back to the fixed text for failing to fetch
        // message settings.
        if (!TextUtils.isEmpty(volleyError.getMessage())) {
            ToastUtil.showToast(activity, volleyError.getMessage());
        } else {
            ToastUtil.showToast(activity, "获取消息设置信息失败");
        }
    }

    @Override
    public void onFinish() {
        // dismissLoadding is called here as well as in onSuccess and onError.
        activity.dismissLoadding();
    }
}
