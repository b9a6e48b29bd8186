// Stand-in for com.hikvision.wifi.configuration.OneStepWifiConfigurationManager of the Hikvision wifi config SDK (not served by any registry): one-step Wi-Fi config is not available, discovery reports that as an error.
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.text.TextUtils;

public class OneStepWifiConfigurationManager {

    /** startConfig results, as the SDK names them: sending already, started, bad parameters. */
    public static final int SENDING = 1;
    public static final int START_SUCCESS = 2;
    public static final int PARAM_ERROR = 3;
    /** This stand-in cannot send a configuration: no device config engine is present. */
    public static final int NOT_AVAILABLE = -1;

    private static final int ERROR_NOT_AVAILABLE = -1;

    private final String maskIpAddress;

    public OneStepWifiConfigurationManager(Context context, String maskIpAddress) {
        this.maskIpAddress = maskIpAddress;
    }

    public int startConfig(String ssid, String password) {
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(maskIpAddress)) {
            return PARAM_ERROR;
        }
        return NOT_AVAILABLE;
    }

    public void stopConfig() {
    }

    public void startBonjour(DeviceDiscoveryListener listener) {
        reportNotAvailable(listener);
    }

    public void stopBonjour() {
    }

    public void startSmartBonjour(DeviceDiscoveryListener listener) {
        reportNotAvailable(listener);
    }

    public void stopSmartBonjour() {
    }

    private void reportNotAvailable(DeviceDiscoveryListener listener) {
        if (listener != null) {
            listener.onError("Hikvision device discovery is not available", ERROR_NOT_AVAILABLE);
        }
    }
}
