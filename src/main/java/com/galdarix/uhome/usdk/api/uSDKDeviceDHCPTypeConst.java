package com.galdarix.uhome.usdk.api;

/**
 * Whether a soft-AP configured device takes its address by DHCP; the name is sent as dhcpType.
 */
public enum uSDKDeviceDHCPTypeConst {
    DHCP_USED, DHCP_UNUSED
}
