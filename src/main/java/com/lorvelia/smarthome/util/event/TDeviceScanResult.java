package com.lorvelia.smarthome.util.event;

import java.io.Serializable;

/**
 * A device found by the gateway's scan, as pushed over TCP (JSON read by Gson).
 */
public class TDeviceScanResult implements Serializable {

    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
