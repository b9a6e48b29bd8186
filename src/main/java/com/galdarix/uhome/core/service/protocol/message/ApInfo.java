/*
 * One entry of the access point list in GetApListResponse, filled from ssid, power and
 * encryptionType.
 */
package com.galdarix.uhome.core.service.protocol.message;

import com.galdarix.library.json.annotation.JsonField;

/**
 * An access point seen by a device in soft-AP mode.
 */
public class ApInfo {
    @JsonField(name = "ssid")
    private String ssid;

    /**
     * Stored as the device reports it; no unit or range is applied here.
     */
    @JsonField(name = "power")
    private int power;

    @JsonField(name = "encryptionType")
    private String encryptionType;

    public String getSsid() {
        return ssid;
    }

    public int getPower() {
        return power;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    @Override
    public String toString() {
        return "ApInfo{" + "ssid=" + ssid + ", power=" + power + ", encryptionType=" + encryptionType + "}";
    }
}
