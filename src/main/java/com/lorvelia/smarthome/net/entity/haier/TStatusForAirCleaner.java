/*
 * Pairs a TAirCleanerInfo snapshot with retCode, retInfo and deviceId; only deviceId has a setter,
 * so the other fields are filled only by reflection and may stay null.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TStatusForAirCleaner {

    private String retCode;
    private String retInfo;
    private TAirCleanerInfo deviceStatus;
    private String deviceId;


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }



    public TAirCleanerInfo getDeviceStatus() {
        return deviceStatus;
    }


    public String getDeviceId() {

        return deviceId;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }


}
