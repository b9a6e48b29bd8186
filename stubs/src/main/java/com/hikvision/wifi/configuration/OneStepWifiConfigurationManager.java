// Stand-in for com.hikvision.wifi.configuration.OneStepWifiConfigurationManager of the Hikvision wifi config SDK (not served by any registry): one-step config sends the Wi-Fi to the cameras of standin.camera.Cameras waiting for it; discovery reports the cameras on the network (joined Wi-Fi, then reached the platform).
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.text.TextUtils;

import standin.camera.Cameras;

public class OneStepWifiConfigurationManager {

    /** startConfig results, as the SDK names them: sending already, started, bad parameters. */
    public static final int SENDING = 1;
    public static final int START_SUCCESS = 2;
    public static final int PARAM_ERROR = 3;

    private final String maskIpAddress;
    private boolean sending;

    public OneStepWifiConfigurationManager(Context context, String maskIpAddress) {
        this.maskIpAddress = maskIpAddress;
    }

    public int startConfig(String ssid, String password) {
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(maskIpAddress)) {
            return PARAM_ERROR;
        }
        if (sending) {
            return SENDING;
        }
        sending = true;
        Cameras.hearWifi(ssid, password, Cameras.EZVIZ);
        return START_SUCCESS;
    }

    public void stopConfig() {
        sending = false;
    }

    public void startBonjour(DeviceDiscoveryListener listener) {
        for (Cameras.Camera c : Cameras.onNetwork(Cameras.EZVIZ)) {
            listener.onDeviceFound(new DeviceInfo(c.serial, DeviceInfo.DevceState.WIFI));
            listener.onDeviceFound(new DeviceInfo(c.serial, DeviceInfo.DevceState.PLAT));
        }
    }

    public void stopBonjour() {
    }

    public void startSmartBonjour(DeviceDiscoveryListener listener) {
        for (Cameras.Camera c : Cameras.onNetwork(Cameras.EZVIZ)) {
            listener.onDeviceFound(new DeviceInfo(c.serial, DeviceInfo.DevceState.REPORT));
        }
    }

    public void stopSmartBonjour() {
    }
}
