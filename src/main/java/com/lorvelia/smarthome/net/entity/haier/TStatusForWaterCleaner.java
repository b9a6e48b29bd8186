/*
 * Pairs a TWaterCleanerInfo snapshot with retCode, retInfo and deviceId; only deviceId can be set
 * by callers, so the rest come only through reflection and may be null.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TStatusForWaterCleaner {

    private String retCode;
    private String retInfo;
    private TWaterCleanerInfo deviceStatus;
    private String deviceId;


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }



    public TWaterCleanerInfo getDeviceStatus() {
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
