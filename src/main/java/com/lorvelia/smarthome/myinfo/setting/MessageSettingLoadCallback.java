/*
 * Receives the device push settings list requested in TMessageSettingActivity.initData and refills
 * the activity's settingList, which is the same list the adapter reads. It also decides whether
 * the reminder block is shown, and shows a toast on failure. Each callback dismisses the loading
 * dialog.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class MessageSettingLoadCallback implements ResponseListener<List<TMessageSetting>>{
    final TMessageSettingActivity activity;

    MessageSettingLoadCallback(TMessageSettingActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ApiResponse<List<TMessageSetting>> listApiResponse) {
        this.activity.dismissLoadding();
        // The list is cleared first so that a reload replaces the rows instead of adding to them.
        this.activity.settingList.clear();
        // Null or empty data hides the block, even when the master switch is on.
        if(listApiResponse.getData() != null && listApiResponse.getData().size() > 0) {
            if(this.activity.switchAllMsg.isChecked()) {
                this.activity.layoutReminderControll.setVisibility(View.VISIBLE);
            } else {
                this.activity.layoutReminderControll.setVisibility(View.GONE);
            }

            this.activity.settingList.addAll(listApiResponse.getData());
            this.activity.settingAdapter.notifyDataSetChanged();
        } else {
            this.activity.layoutReminderControll.setVisibility(View.GONE);
        }

    }

    public void onError(RequestError requestError) {
        this.activity.dismissLoadding();
        // Uses the server's error text if there is any, and otherwise falls back to a fixed
        // message.
        if(!TextUtils.isEmpty(requestError.getMessage())) {
            ToastUtil.showToast(this.activity, requestError.getMessage());
        } else {
            ToastUtil.showToast(this.activity, "获取消息设置信息失败");
        }

    }

    public void onFinish() {
        this.activity.dismissLoadding();
    }
}
