/*
 * Enables the guide's add-now button only while the agreement checkbox is checked, following every
 * change of its state.
 */
package com.lorvelia.smarthome.router;

import android.widget.CompoundButton;

class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final TRouterConfigGuideActivity activity;

    AgreeCheckedListener(TRouterConfigGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.btnAddNow.setEnabled(b);
    }
}
