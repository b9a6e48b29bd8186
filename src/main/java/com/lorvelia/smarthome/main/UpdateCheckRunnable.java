/*
 * Task that MainActivity posts four seconds after start; it runs the native update check unless
 * the activity is already finishing.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.update.UpdateHelper;

class UpdateCheckRunnable implements Runnable {
    final MainActivity activity;

    UpdateCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            UpdateHelper.instance().updateNative(activity, new UpdateCheckListener(this));
        }

    }
}
