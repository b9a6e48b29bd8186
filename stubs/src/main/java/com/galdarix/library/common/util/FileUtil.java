// Stand-in for the maker's com.galdarix.library (not served by any registry): network facts and the SDK log folder.
package com.galdarix.library.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galdarix.library.common.log.Logger;

import java.io.File;

public class FileUtil {
    private static File logDir;

    /** Makes the SDK log folder under the app's files and points Logger.filePath at it. */
    public static void prepare(Context context) {
        logDir = new File(context.getFilesDir(), "uSDK_log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        Logger.filePath = logDir.getAbsolutePath();
    }

    public static void clear() {
        logDir = null;
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "NONE";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        String ssid = info == null ? null : info.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getMac(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getMacAddress();
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }
}
