/*
 * Holds one water-heater device record as parsed by Gson. It has the same identity, power,
 * connection and status fields as the purifier record, plus target temperature, heating status,
 * current temperature and a nested speciality object with two schedule slots. Setters and getters
 * only store and return values. Unlike the purifier record, the class has no toString override, so
 * logging an instance prints the default object form.
 */
package com.lorvelia.smarthome.net.entity.haier;

import com.google.gson.annotations.SerializedName;

public class TWaterHeaterInfo {
    private int tcpType;
    /**
     * The JSON key dev_id maps onto devid; the other fields are matched by their Java names.
     */
    @SerializedName("dev_id")
    private int devid;
    private String devname;
    private String sn;
    private boolean onOff;
    private boolean online;
    private String status;
    /**
     * Parsed from the speciality key; null when the key is absent.
     */
    private TWaterHeaterSpecialityInfo speciality;

    private int targetTemperature;

    /**
     * Kept as a raw int code; nothing here maps it to a meaning, and it is 0 when the JSON omits
     * it.
     */
    private int heatingStatus;

    private int currentTemperature;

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

    public void setTargetTemperature(int targetTemperature) {
        this.targetTemperature = targetTemperature;
    }

    public void setHeatingStatus(int heatingStatus) {
        this.heatingStatus = heatingStatus;
    }

    public void setCurrentTemperature(int currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public void setSpeciality(TWaterHeaterSpecialityInfo speciality) {
        this.speciality = speciality;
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

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public int getHeatingStatus() {
        return heatingStatus;
    }

    public int getCurrentTemperature() {
        return currentTemperature;
    }

    public TWaterHeaterSpecialityInfo getSpeciality() {
        return speciality;
    }
}
