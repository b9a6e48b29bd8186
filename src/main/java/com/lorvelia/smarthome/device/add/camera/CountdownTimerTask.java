package com.lorvelia.smarthome.device.add.camera;

import java.util.TimerTask;

/**
 * Runs the countdown prompt update on the UI thread on each tick.
 */
class CountdownTimerTask extends TimerTask {

    final TBindCameraActivity activity;

    CountdownTimerTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each tick builds a new updater and posts it to the UI thread, where the views change.
        activity.runOnUiThread(new CountdownUiUpdater(this));
    }
}
