/*
 * Closes the rate-limit dialog without reading its fields. If both stored speeds are still 0, it
 * first turns the rate-limit switch back off.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class RateLimitCancelListener implements View.OnClickListener {

    final TRouterDeviceEditActivity activity;

    RateLimitCancelListener(TRouterDeviceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.uploadSpeed == 0 && activity.downloadSpeed == 0) {
            activity.switchRateLimit.setChecked(false);
        }
        activity.dialog.dismiss();
    }
}
