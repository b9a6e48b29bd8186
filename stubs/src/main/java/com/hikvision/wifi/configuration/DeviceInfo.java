// Stand-in for com.hikvision.wifi.configuration.DeviceInfo of the Hikvision wifi config SDK (not served by any registry): a device seen by discovery.
package com.hikvision.wifi.configuration;

public class DeviceInfo {

    /** How far the device has got: joined Wi-Fi, reached the platform, reported, or nothing new. */
    public enum DevceState {
        WIFI, PLAT, REPORT, NOTH
    }

    private String serialNo;
    private DevceState state;

    public DeviceInfo(String serialNo, DevceState state) {
        this.serialNo = serialNo;
        this.state = state;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public DevceState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "DeviceInfo{serialNo=" + serialNo + ", state=" + state + "}";
    }
}
