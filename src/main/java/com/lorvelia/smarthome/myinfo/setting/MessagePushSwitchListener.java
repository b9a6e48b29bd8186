package com.lorvelia.smarthome.myinfo.setting;

import android.widget.CompoundButton;

import com.lorvelia.smarthome.util.common.PrefsUtils;

/**
 * 消息推送开关
 */

class MessagePushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TMessageSettingActivity activity;

    MessagePushSwitchListener(TMessageSettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saved at once, not sent to the server. initData reads it with a default of true.
        PrefsUtils.putBoolean("message_push", isChecked);
        // 0 is View.VISIBLE and 8 is View.GONE.
        if(this.activity.switchAllMsg.isChecked() && this.activity.settingList.size() > 0) {
            this.activity.layoutReminderControll.setVisibility(0);
        } else {
            this.activity.layoutReminderControll.setVisibility(8);
        }

    }
}
