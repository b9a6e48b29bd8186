// Stand-in for the maker's com.galdarix.library (not served by any registry): platform SDK version.
package com.galdarix.library.common.util;

import android.content.Context;
import android.os.Build;

public class SDKVersion {
    /** The Android API level the app runs on, e.g. "28". */
    public static String get(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
