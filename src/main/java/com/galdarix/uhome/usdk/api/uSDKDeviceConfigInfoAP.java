/*
 * Holds one access point's name, signal power and encryption type in final fields that are never
 * changed after construction. Because the constructor is protected, instances can only be made in
 * this package or by subclasses. Serializable lets an instance be written with Java serialization,
 * for example into an Intent extra.
 */
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;

/**
 * An access point a soft-AP device can see.
 */
public class uSDKDeviceConfigInfoAP implements Serializable {
    private final String ssid;
    private final int power;
    private final uSDKApEncryptionTypeConst encryptionType;

    protected uSDKDeviceConfigInfoAP(String ssid, int power, uSDKApEncryptionTypeConst encryptionType) {
        this.ssid = ssid;
        this.power = power;
        this.encryptionType = encryptionType;
    }

    public String getSsid() {
        return ssid;
    }

    public int getPower() {
        return power;
    }

    public uSDKApEncryptionTypeConst getEncryptionType() {
        return encryptionType;
    }

    @Override
    public String toString() {
        return "uSDKDeviceConfigInfoAP{ssid=" + ssid + ", power=" + power + ", encryptionType=" + encryptionType + "}";
    }
}
