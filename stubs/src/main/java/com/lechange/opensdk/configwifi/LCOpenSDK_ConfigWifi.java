// Stand-in for the Lechange open SDK (not served by any registry): smart Wi-Fi configuration; no device is listening, so nothing answers.
package com.lechange.opensdk.configwifi;

import android.os.Handler;

public class LCOpenSDK_ConfigWifi {
    private static Handler handler;

    public static int configWifiStart(String deviceId, String ssid, String password, String capabilities, Handler h) {
        handler = h;
        return 0;
    }

    public static int configWifiStop() {
        handler = null;
        return 0;
    }
}
