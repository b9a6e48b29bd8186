/*
 * Shows the guest-network settings block while the guest switch is on and removes it from the
 * layout (GONE) while the switch is off.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.CompoundButton;

class GuestNetSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TGuestNetActivity activity;

    GuestNetSwitchListener(TGuestNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.layoutVisitSetting.setVisibility(View.VISIBLE);
        } else {
            activity.layoutVisitSetting.setVisibility(View.GONE);
        }
    }
}
