/*
 * Forwards each checked-state change of one day check box to the owning edit activity, which
 * re-evaluates the selected days from that box.
 */
package com.lorvelia.smarthome.main.security;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckDaysListener implements CompoundButton.OnCheckedChangeListener {
    final TEditSecurityTimeActivity activity;
    final CheckBox checkBox;
    CheckDaysListener(TEditSecurityTimeActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The isChecked value is not passed on, so the activity must read the box's state itself.
        activity.checkSelectDays(checkBox);
    }
}
