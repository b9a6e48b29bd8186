/*
 * Opens the same rate-limit dialog on click that RateLimitSwitchListener shows when the switch
 * turns on.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class RateLimitClickListener implements View.OnClickListener {

    final TRouterDeviceEditActivity activity;

    RateLimitClickListener(TRouterDeviceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRateLimitDialog();
    }
}
