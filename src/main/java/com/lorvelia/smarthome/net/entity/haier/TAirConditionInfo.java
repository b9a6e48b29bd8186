/*
 * Holds one air-conditioner status snapshot, shaped like TAirCleanerInfo but with a String mode, a
 * target temperature and a TAirConditionSpecialityInfo for heating, health and lock flags. The
 * Gson annotation maps the JSON key dev_id onto devid, and toString prints every field, including
 * the nested speciality, for logging.
 */
package com.lorvelia.smarthome.net.entity.haier;

import com.google.gson.annotations.SerializedName;

public class TAirConditionInfo {

    private int tcpType;
    /**
     * Gson reads and writes this field under dev_id, so renaming the Java field leaves the JSON
     * key unchanged.
     */
    @SerializedName("dev_id")
    private int devid;
    private String devname;
    private String sn;
    private boolean onOff;
    private boolean online;
    private String status;
    /**
     * mode is a String here but an int in TAirCleanerInfo;
     * THaierParams.AIR_CONDITION.modleInstruct lists five Strings of the same type, such as heat
     * and auto.
     */
    private String mode;
    private int windSpeed;
    private int indoorTemperature;
    /**
     * Both temperatures are ints with no range check; THaierParams.AIR_CONDITION names their keys
     * temperature and indoorTemperatureValue, not these field names.
     */
    private int targetTemperature;
    private TAirConditionSpecialityInfo speciality;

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

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setIndoorTemperature(int indoorTemperature) {
        this.indoorTemperature = indoorTemperature;
    }

    public void setTargetTemperature(int targetTemperature) {
        this.targetTemperature = targetTemperature;
    }

    public void setSpeciality(TAirConditionSpecialityInfo speciality) {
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

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // Concatenation turns a null devname, sn, status, mode or speciality into the text null
        // instead of throwing; a non-null speciality prints through Object.toString, since
        // TAirConditionSpecialityInfo does not override it, so it shows as class name and hash.
        return "TAirConditionInfo{" +
                "tcpType=" + tcpType +
                ", devid=" + devid +
                ", devname='" + devname + '\'' +
                ", sn='" + sn + '\'' +
                ", onOff=" + onOff +
                ", online=" + online +
                ", status='" + status + '\'' +
                ", mode='" + mode + '\'' +
                ", windSpeed=" + windSpeed +
                ", indoorTemperature=" + indoorTemperature +
                ", targetTemperature=" + targetTemperature +
                ", speciality=" + speciality +
                '}';
    }

    public String getMode() {
        return mode;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public int getIndoorTemperature() {
        return indoorTemperature;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public TAirConditionSpecialityInfo getSpeciality() {
        return speciality;
    }
}
