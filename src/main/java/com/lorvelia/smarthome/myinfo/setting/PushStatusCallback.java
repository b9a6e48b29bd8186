/*
 * Handles the reply to one device's push change sent from TMessageSettingActivity.onItemClick.
 * That method has already flipped the setting's status before sending. So a response whose data is
 * not 1, or a request error, sets the status back to the opposite of enabled and refreshes the
 * list, and the row's switch then shows the restored state.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.util.common.ToastUtil;

class PushStatusCallback implements ResponseListener<Integer>{
    /**
     * This is the state the user asked for; on failure the status becomes its opposite, so true
     * restores "off" and false restores "on".
     */
    final boolean enabled;
    final TMessageSettingActivity activity;
    final TMessageSetting setting;

    PushStatusCallback(TMessageSettingActivity activity, boolean enabled, TMessageSetting setting) {
        this.activity = activity;
        this.enabled = enabled;
        this.setting = setting;
    }

    public void onSuccess(ApiResponse<Integer> integerApiResponse) {
        this.activity.dismissLoadding();
        // Only a data value of exactly 1 counts as success; null or any other number is treated as
        // a failure.
        if(integerApiResponse.getData() != null && integerApiResponse.getData().intValue() == 1) {
            ToastUtil.showToast(this.activity, "设置成功");
        } else {
            ToastUtil.showToast(this.activity, "设置失败");
            if(this.enabled) {
                this.setting.setPushStatus("off");
            } else {
                this.setting.setPushStatus("on");
            }

            this.activity.settingAdapter.notifyDataSetChanged();
        }

    }

    public void onError(RequestError requestError) {
        this.activity.dismissLoadding();
        if(this.enabled) {
            this.setting.setPushStatus("off");
        } else {
            this.setting.setPushStatus("on");
        }

        this.activity.settingAdapter.notifyDataSetChanged();
        if(!TextUtils.isEmpty(requestError.getMessage())) {
            ToastUtil.showToast(this.activity, requestError.getMessage());
        } else {
            ToastUtil.showToast(this.activity, "设置失败");
        }

    }

    public void onFinish() {
        this.activity.dismissLoadding();
    }
}
