/*
 * Asks the activity's probeDeviceInfo about serialNo, then hands the outcome back by posting
 * exactly one of the two supplied runnables to the UI thread.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.videogo.util.LogUtil;

/**
 * Probes the device; runs {@code onSuccess} on the UI thread when it is found
 * or online but not yet added, else {@code onFailure}.
 */
class ProbeDeviceInfoTask implements Runnable {

    final RegisterStatusTask parent;
    final Runnable onSuccess;
    final Runnable onFailure;

    ProbeDeviceInfoTask(RegisterStatusTask parent, Runnable onSuccess, Runnable onFailure) {
        this.parent = parent;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        LogUtil.i("TBindCameraActivity", "in change status STATUS_REGISTING, begin probeDeviceInfo");
        // probeDeviceInfo runs synchronously and returns an error code, which is why
        // RegisterStatusTask runs this task on its own thread.
        int errorCode = parent.activity.probeDeviceInfo(parent.activity.serialNo);
        LogUtil.i("TBindCameraActivity", "in change status STATUS_REGISTING, got probeDeviceInfo");
        // A zero code alone is not enough: mEZProbeDeviceInfo must also be set. A code of 0 with
        // null info matches neither branch and ends in onFailure.
        if (errorCode == 0 && parent.activity.mEZProbeDeviceInfo != null) {
            LogUtil.i("TBindCameraActivity",
                    "in change status STATUS_REGISTING, probeDeviceInfo success, "
                            + parent.activity.mEZProbeDeviceInfo);
            parent.activity.runOnUiThread(onSuccess);
        } else if (errorCode == 120021) {
            LogUtil.i("TBindCameraActivity",
                    "in change status STATUS_REGISTING,  probeDeviceInfo error:ERROR_WEB_DIVICE_ONLINE_NOT_ADD");
            parent.activity.runOnUiThread(onSuccess);
        } else {
            LogUtil.i("TBindCameraActivity",
                    "in change status STATUS_REGISTING, probeDeviceInfo camera not online");
            // Every other code, negatives included, posts onFailure.
            parent.activity.runOnUiThread(onFailure);
        }
    }
}
