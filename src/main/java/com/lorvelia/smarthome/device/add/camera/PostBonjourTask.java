package com.lorvelia.smarthome.device.add.camera;

/**
 * Stops bonjour and moves to status 102 if both Wi-Fi and platform are
 * connected; otherwise either fails the add (no platform) or starts the
 * report bonjour.
 */
class PostBonjourTask implements Runnable {

    final TBindCameraActivity activity;

    PostBonjourTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Bonjour stops in every branch.
        activity.stopBonjour();
        if (activity.isWifiConnected && activity.isPlatConnected) {
            activity.changeStatuss(102);
        } else if (!activity.isPlatConnected) {
            // A missing platform counts as failure even when Wi-Fi was joined.
            activity.addCameraFailed(1000, 0);
        } else {
            // Reached only when the platform is connected but Wi-Fi is not marked connected.
            activity.startReportBonjour();
        }
    }
}
