/*
 * Saves the voice control switch state under "voice_controll", the key TSettingActivity reads,
 * with a default of true, when it builds the screen.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.widget.CompoundButton;

import com.lorvelia.smarthome.util.common.PrefsUtils;

/**
 * 开关语音
 */

class VoiceControlSwitchListener implements CompoundButton.OnCheckedChangeListener{
    final TSettingActivity activity;

    VoiceControlSwitchListener(TSettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsUtils.putBoolean("voice_controll", isChecked);
    }
}
