/*
 * Starts one-step Wi-Fi configuration. It stops earlier configuration and bonjour, creates the
 * shared OneStepWifiConfigurationManager on first use, and sends ssid and password through
 * startConfig. It then starts bonjour discovery reporting to deviceDiscoveryListener.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.hikvision.wifi.configuration.BaseUtil;
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;

/** Sends the Wi-Fi credentials and, on Wi-Fi, starts bonjour discovery. */
class StartWifiConfigTask implements Runnable {

    final TBindCameraActivity activity;

    StartWifiConfigTask(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopConfigAndBonjour(false);
        if (activity.oneStepWifiConfigurationManager == null) {
            activity.maskIpAddress = BaseUtil.getMaskIpAddress(activity.getApplicationContext());
            activity.oneStepWifiConfigurationManager = new OneStepWifiConfigurationManager(
                    activity, activity.maskIpAddress);
            LogUtil.i("TBindCameraActivity",
                    activity.ssid + " " + activity.maskIpAddress);
        }
        // The returned state only chooses a log line: 2 logs sending to the mask address, 3 logs a
        // parameter error, and 1 logs that sending is in progress. Any other value logs nothing,
        // and no value skips the bonjour step below.
        int state = activity.oneStepWifiConfigurationManager.startConfig(activity.ssid, activity.password);
        if (state == 2) {
            LogUtil.i("TBindCameraActivity",
                    "开始向网关地址: " + activity.maskIpAddress
                            + " 发送数据: ssid: " + activity.ssid);
        } else if (state == 3) {
            LogUtil.i("TBindCameraActivity", "调用发送接口: 参数异常");
        } else if (state == 1) {
            LogUtil.i("TBindCameraActivity", "正在发送，请稍候...");
        }
        // Bonjour starts even after a parameter-error state, as long as the activity is not
        // finishing and the connection type is 3.
        if (!activity.isFinishing()
                && ConnectionDetector.getConnectionType(activity) == 3
                && activity.oneStepWifiConfigurationManager != null) {
            activity.oneStepWifiConfigurationManager.startBonjour(activity.deviceDiscoveryListener);
        }
    }
}
