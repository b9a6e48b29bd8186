package com.galdarix.uhome.usdk.api;

/**
 * Encryption of an access point seen by a soft-AP device.
 */
public enum uSDKApEncryptionTypeConst {
    NONE, WEP, WPA_PSK, WPA2_PSK, UNKNOWN;

    /**
     * By constant name; unknown or null names give UNKNOWN.
     */
    public static uSDKApEncryptionTypeConst getInstance(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return UNKNOWN;
        }
    }
}
