// Stand-in for the maker's com.galdarix.library (not served by any registry): phone identity for the SDK server.
package com.galdarix.library.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class DeviceInfoUtil {
    /** A random id made on first use and kept in the app's preferences. */
    public static synchronized String getClientId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.galdarix.uhome.usdk", Context.MODE_PRIVATE);
        String id = sp.getString("clientId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientId", id).apply();
        }
        return id;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
