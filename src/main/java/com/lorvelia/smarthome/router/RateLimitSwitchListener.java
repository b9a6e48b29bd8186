/*
 * Turning the rate-limit switch on opens the rate-limit dialog and shows the manual limit section.
 * Turning it off only hides that section and leaves the stored speeds as they are.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.CompoundButton;

class RateLimitSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TRouterDeviceEditActivity activity;

    RateLimitSwitchListener(TRouterDeviceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            activity.showRateLimitDialog();
            activity.layoutManualLimit.setVisibility(View.VISIBLE);
        } else {
            activity.layoutManualLimit.setVisibility(View.GONE);
        }
    }
}
