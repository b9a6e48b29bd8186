/*
 * A click listener for TCameraBindPhoneActivity that performs no action when the view is tapped.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final TCameraBindPhoneActivity activity;

    NoOpClickListener(TCameraBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
