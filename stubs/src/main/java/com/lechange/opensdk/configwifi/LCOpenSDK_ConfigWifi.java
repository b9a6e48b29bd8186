// Stand-in for the Lechange open SDK (not served by any registry): smart Wi-Fi configuration; the Lechange camera of standin.camera.Cameras with that id, waiting for its Wi-Fi, joins the network sent.
package com.lechange.opensdk.configwifi;

import android.os.Handler;

import standin.camera.Cameras;

public class LCOpenSDK_ConfigWifi {
    private static Handler handler;

    public static int configWifiStart(String deviceId, String ssid, String password, String capabilities, Handler h) {
        handler = h;
        Cameras.Camera c = Cameras.find(deviceId);
        if (c == null || !Cameras.LECHANGE.equals(c.maker)) {
            return -1;
        }
        Cameras.hearWifi(ssid, password, Cameras.LECHANGE);
        return 0;
    }

    public static int configWifiStop() {
        handler = null;
        return 0;
    }
}
