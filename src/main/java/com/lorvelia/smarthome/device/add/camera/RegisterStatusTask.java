package com.lorvelia.smarthome.device.add.camera;

import com.videogo.openapi.EZOpenSDK;

/**
 * Stops the Wi-Fi configuration, then probes the device on a new thread.
 *
 * <p>On success ({@link RegisterTimeoutSuccessTask}) the activity moves to
 * status 102; on failure ({@link RegisterTimeoutFailTask}) the bind fails.
 */
class RegisterStatusTask implements Runnable {

    final TBindCameraActivity activity;

    RegisterStatusTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The EZ Wi-Fi configuration stops before the probe starts.
        EZOpenSDK.getInstance().stopConfigWiFi();
        Runnable onSuccess = new RegisterTimeoutSuccessTask(this);
        Runnable onFailure = new RegisterTimeoutFailTask(this);
        // The probe runs on its own thread, and both outcomes are posted back to the UI thread.
        new Thread(new ProbeDeviceInfoTask(this, onSuccess, onFailure)).start();
    }
}
