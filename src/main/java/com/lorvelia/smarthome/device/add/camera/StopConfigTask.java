/*
 * Tears down configuration and bonjour by calling stopConfigAndBonjour with true, whereas the
 * start tasks pass false.
 */
package com.lorvelia.smarthome.device.add.camera;

/** Stops both configuration and bonjour. */
class StopConfigTask implements Runnable {

    final TBindCameraActivity activity;

    StopConfigTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        activity.stopConfigAndBonjour(true);
    }
}
