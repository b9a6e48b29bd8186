/*
 * Closes TShareDeviceActivity and hands the caller the custom result code 101 instead of one of
 * the standard RESULT_ constants.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

class ShareDeviceCloseListener implements View.OnClickListener{

    final TShareDeviceActivity activity;

    ShareDeviceCloseListener(TShareDeviceActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(101);
        activity.finish();
    }
}
