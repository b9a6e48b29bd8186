// Stand-in for com.hikvision.wifi.configuration.BaseUtil of the Hikvision wifi config SDK (not served by any registry): works out the Wi-Fi broadcast address.
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

public class BaseUtil {

    /**
     * The broadcast ("mask") address of the current Wi-Fi network, e.g. "192.168.1.255" for
     * 192.168.1.20/24; null when Wi-Fi gives no DHCP information.
     */
    public static String getMaskIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        if (dhcp == null || dhcp.ipAddress == 0) {
            return null;
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        // DhcpInfo holds the address with its first octet in the lowest byte.
        return (broadcast & 0xff) + "." + ((broadcast >> 8) & 0xff) + "." + ((broadcast >> 16) & 0xff) + "." + ((broadcast >> 24) & 0xff);
    }
}
