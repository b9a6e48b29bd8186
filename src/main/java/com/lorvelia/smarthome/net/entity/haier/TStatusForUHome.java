/*
 * Pairs a deviceId, retCode and retInfo with a list of TDeviceStatus entries; unlike the other
 * status holders, the list has a setter but deviceId does not.
 */
package com.lorvelia.smarthome.net.entity.haier;

import java.util.List;

public class TStatusForUHome {

    private String deviceId;
    private String retCode;
    private String retInfo;
    private List<TDeviceStatus> deviceStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public List<TDeviceStatus> getDeviceStatus() {
        return deviceStatus;
    }

    public String getRetCode() {

        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setDeviceStatus(List<TDeviceStatus> deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    @Override
    public String toString() {
        // retCode is printed under the label SUCCESS, and the list prints through its own
        // toString, or as null when no list was set.
        return "TStatusForUHome{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceStatus=" + deviceStatus +
                ", SUCCESS='" + retCode + '\'' +
                ", retInfo='" + retInfo + '\'' +
                '}';
    }
}
