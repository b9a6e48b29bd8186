/*
 * Holds one water-purifier device record as parsed by Gson: identity fields, power and connection
 * flags, a status string, purifier readings, and a nested speciality object with filter values.
 * Gson fills the fields by reflection. The setters are for code that builds or changes a record by
 * hand, and the getters read it back. toString joins every field into one line for logging.
 */
package com.lorvelia.smarthome.net.entity.haier;

import com.google.gson.annotations.SerializedName;

public class TWaterCleanerInfo {
    private int tcpType;
    /**
     * Gson reads this field from the JSON key dev_id instead of devid; every other field is
     * matched by its own name, so renaming a field breaks parsing of its key.
     */
    @SerializedName("dev_id")
    private int devid;
    private String devname;
    private String sn;
    private boolean onOff;
    private boolean online;
    private String status;
    /**
     * Nested object parsed from the speciality key; it stays null when the key is absent, and the
     * getter returns that null.
     */
    private TWaterCleanerSpecialityInfo speciality;

    /**
     * Readings default to 0 when the JSON omits them, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int inTDSValue;

    private int outTDSValue;

    private int purifiedWaterQuality;

    private int rawWaterQuality;

    private int totalFlow;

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

    public void setInTDSValue(int inTDSValue) {
        this.inTDSValue = inTDSValue;
    }

    public void setOutTDSValue(int outTDSValue) {
        this.outTDSValue = outTDSValue;
    }

    public void setPurifiedWaterQuality(int purifiedWaterQuality) {
        this.purifiedWaterQuality = purifiedWaterQuality;
    }

    public void setRawWaterQuality(int rawWaterQuality) {
        this.rawWaterQuality = rawWaterQuality;
    }

    public void setTotalFlow(int totalFlow) {
        this.totalFlow = totalFlow;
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

    public void setSpeciality(TWaterCleanerSpecialityInfo speciality) {
        this.speciality = speciality;
    }

    public TWaterCleanerSpecialityInfo getSpeciality() {
        return speciality;
    }

    public int getInTDSValue() {
        return inTDSValue;
    }

    public int getOutTDSValue() {
        return outTDSValue;
    }

    public int getPurifiedWaterQuality() {
        return purifiedWaterQuality;
    }

    public int getRawWaterQuality() {
        return rawWaterQuality;
    }

    public int getTotalFlow() {
        return totalFlow;
    }

    @Override
    public String toString() {
        // The speciality part appends that object's own toString, which its class does not
        // override, so it prints as the class name and hash code, or as null when unset.
        return "TWaterCleanerInfo{" +
                "tcpType=" + tcpType +
                ", devid=" + devid +
                ", devname='" + devname + '\'' +
                ", sn='" + sn + '\'' +
                ", onOff=" + onOff +
                ", online=" + online +
                ", status='" + status + '\'' +
                ", inTDSValue=" + inTDSValue +
                ", outTDSValue=" + outTDSValue +
                ", purifiedWaterQuality=" + purifiedWaterQuality +
                ", rawWaterQuality=" + rawWaterQuality +
                ", totalFlow=" + totalFlow +
                ", speciality=" + speciality +
                '}';
    }
}
