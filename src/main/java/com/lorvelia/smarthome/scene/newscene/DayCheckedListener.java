/*
 * Forwards each day checkbox change to the time-setting screen. It passes the box it was built
 * for, so a box that was just unchecked as the last day can be checked again.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class DayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TDeviceTimeSetingActivity activity;
    final CheckBox checkBox;

    DayCheckedListener(TDeviceTimeSetingActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.checkSelectDays(checkBox);
    }
}
