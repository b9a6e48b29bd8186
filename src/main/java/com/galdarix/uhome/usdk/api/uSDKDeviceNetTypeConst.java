package com.galdarix.uhome.usdk.api;

/**
 * How the SDK reaches a device: on the local network or through the cloud.
 */
public enum uSDKDeviceNetTypeConst {
    NET_LOCAL, NET_REMOTE;

    /**
     * By constant name; unknown or null names give NET_LOCAL.
     */
    public static uSDKDeviceNetTypeConst getInstance(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return NET_LOCAL;
        }
    }
}
