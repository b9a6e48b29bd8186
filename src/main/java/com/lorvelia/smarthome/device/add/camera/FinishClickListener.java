/*
 * Click listener that closes the screen by calling finish on the activity it was built with.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.view.View;

/**
 * Finishes the activity on click.
 */
class FinishClickListener implements View.OnClickListener {

    final TBindCameraActivity activity;

    FinishClickListener(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
