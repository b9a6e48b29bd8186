/*
 * Shows the activity's layout5GSetting while this switch is checked and sets it to GONE, taking no
 * layout space, when unchecked, on every change of the switch.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.CompoundButton;

class Band5GToggleListener implements CompoundButton.OnCheckedChangeListener {

    final TWiFiSettingActivity activity;

    Band5GToggleListener(TWiFiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.layout5GSetting.setVisibility(View.VISIBLE);
        } else {
            activity.layout5GSetting.setVisibility(View.GONE);
        }
    }
}
