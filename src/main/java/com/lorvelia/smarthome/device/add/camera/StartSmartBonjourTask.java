/*
 * Restarts smart bonjour discovery. It stops any running configuration and bonjour, builds the
 * shared OneStepWifiConfigurationManager from the mask IP address if none exists yet, then starts
 * discovery with the activity's deviceDiscoveryListener.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.hikvision.wifi.configuration.BaseUtil;
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.videogo.util.ConnectionDetector;

/** Starts smart bonjour discovery when on Wi-Fi. */
class StartSmartBonjourTask implements Runnable {

    final TBindCameraActivity activity;

    StartSmartBonjourTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopConfigAndBonjour(false);
        // The manager is created once and kept on the activity. StartWifiConfigTask checks and
        // reuses the same field.
        if (activity.oneStepWifiConfigurationManager == null) {
            activity.maskIpAddress = BaseUtil.getMaskIpAddress(activity.getApplicationContext());
            activity.oneStepWifiConfigurationManager = new OneStepWifiConfigurationManager(
                    activity, activity.maskIpAddress);
        }
        // Discovery starts only if the activity is not finishing and ConnectionDetector reports
        // connection type 3. Otherwise nothing is restarted after the teardown.
        if (!activity.isFinishing()
                && ConnectionDetector.getConnectionType(activity) == 3
                && activity.oneStepWifiConfigurationManager != null) {
            activity.oneStepWifiConfigurationManager.startSmartBonjour(activity.deviceDiscoveryListener);
        }
    }
}
