/*
 * Handles the master message push switch: it saves the state under "message_push" and shows the
 * per-device reminder block only when push is on and at least one device setting is loaded.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.view.View;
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
        PrefsUtils.putBoolean("message_push", isChecked);
        // With push off or an empty list, the whole block is set to GONE, so it takes up no space
        // in the layout.
        if(this.activity.switchAllMsg.isChecked() && this.activity.settingList.size() > 0) {
            this.activity.layoutReminderControll.setVisibility(View.VISIBLE);
        } else {
            this.activity.layoutReminderControll.setVisibility(View.GONE);
        }

    }
}
