package com.lorvelia.smarthome.device.add.camera;

/**
 * Stops bonjour and, when both Wi-Fi and platform are connected, sets the
 * current camera info's status to 1.
 */
class MarkConnectedTask implements Runnable {

    final TBindCameraActivity activity;

    MarkConnectedTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Bonjour stops even when the status is left unchanged.
        activity.stopBonjour();
        // Both flags must be set and mCameraInfo non-null; otherwise the status stays as it was.
        if (activity.isWifiConnected && activity.isPlatConnected && activity.mCameraInfo != null) {
            activity.mCameraInfo.setStatus(1);
        }
    }
}
