// Stand-in for the maker's com.galdarix.library (not served by any registry): SDK logger over android.util.Log.
package com.galdarix.library.common.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "uSDK";
    /** Minimum level written: 0 debug, 1 info, 2 warn, 3 error, 4 none. */
    public static int level = 1;
    public static boolean writeFile = false;
    public static long fileMaxSize = 10L * 1024 * 1024;
    public static String filePath = "";
    public static String sdkVersion = "";

    public static void debug(String format, Object... args) {
        if (level <= 0) Log.d(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        if (level <= 1) Log.i(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        if (level <= 2) Log.w(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        if (level <= 3) Log.e(TAG, format(format, args));
    }

    static String format(String format, Object... args) {
        if (args == null || args.length == 0) return String.valueOf(format);
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
