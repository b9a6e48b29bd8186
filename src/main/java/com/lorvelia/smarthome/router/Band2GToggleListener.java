/*
 * Shows the activity's layout2GSetting while this switch is checked and sets it to GONE, taking no
 * layout space, when unchecked, on every change of the switch.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.CompoundButton;

class Band2GToggleListener implements CompoundButton.OnCheckedChangeListener {

    final TWiFiSettingActivity activity;

    Band2GToggleListener(TWiFiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.layout2GSetting.setVisibility(View.VISIBLE);
        } else {
            activity.layout2GSetting.setVisibility(View.GONE);
        }
    }
}
