// Stand-in for com.hikvision.wifi.configuration.DeviceDiscoveryListener of the Hikvision wifi config SDK (not served by any registry): discovery callbacks.
package com.hikvision.wifi.configuration;

public interface DeviceDiscoveryListener {

    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onError(String errorInfo, int errorCode);
}
