/*
 * Pairs a MAC address with a priority string for one device.
 */
package com.lorvelia.smarthome.net.entity.router;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TRatePriority implements Serializable {
    /**
     * Gson reads and writes this field under the JSON key macaddr, while priority keeps its own
     * field name as its key.
     */
    @SerializedName("macaddr")
    private String macAddress;
    private String priority;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
