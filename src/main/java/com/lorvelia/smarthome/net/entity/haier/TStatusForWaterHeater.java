/*
 * Pairs a TWaterHeaterInfo snapshot with retCode, retInfo and deviceId; with a setter only for
 * deviceId, the other fields are filled only by reflection and may stay null.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TStatusForWaterHeater {

    private String retCode;
    private String retInfo;
    private TWaterHeaterInfo deviceStatus;
    private String deviceId;

    public TWaterHeaterInfo getDeviceStatus() {
        return deviceStatus;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
