package com.lorvelia.smarthome.util.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A device found by the gateway's scan, as pushed over TCP (JSON read by Gson): its type (sn) and the
 * id and name the cloud registered it under.
 */
public class TDeviceScanResult implements Serializable {

    private String sn;
    @SerializedName("dev_id")
    private int devid;
    private String devname;

    public int getDevid() {
        return devid;
    }

    public String getDevname() {
        return devname;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
