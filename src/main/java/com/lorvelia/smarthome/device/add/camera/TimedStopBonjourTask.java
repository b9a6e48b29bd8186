/*
 * Calls stopConfigAndBonjour(false) and logs the elapsed wall-clock milliseconds, measured with
 * System.currentTimeMillis around the call.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.videogo.util.LogUtil;

/**
 * Stops configuration and bonjour and logs how long the teardown took.
 */
class TimedStopBonjourTask implements Runnable {

    final TBindCameraActivity activity;

    TimedStopBonjourTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        activity.stopConfigAndBonjour(false);
        // A start of 1000 and an end of 1250 log "cost time = 250ms".
        long cost = System.currentTimeMillis() - start;
        LogUtil.i("TBindCameraActivity", "stopBonjourOnThread .cost time = " + cost + "ms");
    }
}
