package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

/**
 * Toolbar navigation of the device-sharing page: back to the main screen.
 */
class MainNavigationClickListener implements View.OnClickListener {

    final TShareDeviceActivity activity;

    MainNavigationClickListener(TShareDeviceActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
