/*
 * Holds one air-cleaner status snapshot in plain fields with setters and getters, and nests a
 * TAirCleanerSpecialityInfo for extra readings. The Gson annotation maps the JSON key dev_id onto
 * devid. No value is checked, and fields never set keep Java defaults: 0 for ints, false for
 * booleans, null for references.
 */
package com.lorvelia.smarthome.net.entity.haier;

import com.google.gson.annotations.SerializedName;

public class TAirCleanerInfo {

    private int tcpType;
    /**
     * Gson reads and writes this field under dev_id, so renaming the Java field does not change
     * the JSON key.
     */
    @SerializedName("dev_id")
    private int devid;
    private String devname;
    private String sn;
    private boolean onOff;
    private boolean online;
    /**
     * status is a String kept apart from the boolean onOff and online flags, so setting one does
     * not update the others.
     */
    private String status;
    /**
     * An int, the same type as the THaierParams.AIR_CLEANER MODE_ constants; MODE_CLEAR_SMOKE is
     * 0x0a, which is 10 in decimal.
     */
    private int mode;
    private int windSpeed;
    private int indoorTemperature;
    private int indoorHumidity;
    private int airQuality;
    /**
     * Null until setSpeciality runs or the data supplies it, so callers of getSpeciality must
     * check for null first.
     */
    private TAirCleanerSpecialityInfo speciality;

    public void setSpeciality(TAirCleanerSpecialityInfo speciality) {
        this.speciality = speciality;
    }

    public TAirCleanerSpecialityInfo getSpeciality() {
        return speciality;
    }

    public void setTcpType(int tcpType) {
        this.tcpType = tcpType;
    }

    public void setDevid(int devid) {
        this.devid = devid;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setIndoorHumidity(int indoorHumidity) {
        this.indoorHumidity = indoorHumidity;
    }

    public void setIndoorTemperature(int indoorTemperature) {
        this.indoorTemperature = indoorTemperature;
    }

    public int getTcpType() {
        return tcpType;
    }

    public int getDevid() {
        return devid;
    }

    public String getDevname() {
        return devname;
    }

    public String getSn() {
        return sn;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public boolean isOnline() {
        return online;
    }

    public String getStatus() {
        return status;
    }

    public int getMode() {
        return mode;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public int getIndoorHumidity() {
        return indoorHumidity;
    }

    public int getIndoorTemperature() {
        return indoorTemperature;
    }


}
