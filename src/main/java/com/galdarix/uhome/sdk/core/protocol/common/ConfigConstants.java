package com.galdarix.uhome.sdk.core.protocol.common;

/**
 * Accepted values of the enumerated request fields.
 */
public class ConfigConstants {
    /** uSDKLogLevelConst values. */
    public static final String LOG_LEVEL_PATTERN = "^(DEBUG|INFO|WARNING|ERROR|NONE)$";
    /** Net types reported by the phone. */
    public static final String NET_TYPE_PATTERN = "^(WIFI|MOBILE|NONE)$";
    /** Screen lock events. */
    public static final String SYSTEM_EVENT_PATTERN = "^(LOCK|UNLOCK)$";
    /** uSDKDeviceDHCPTypeConst names. */
    public static final String DHCP_TYPE_PATTERN = "^(DHCP_USED|DHCP_UNUSED)$";
}
