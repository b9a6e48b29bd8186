// Stand-in for the maker's com.galdarix.library (not served by any registry): platform-side log, same sink as Logger.
package com.galdarix.library.common.log;

public class PlatformLog {
    public static void debug(String format, Object... args) { Logger.debug(format, args); }
    public static void info(String format, Object... args) { Logger.info(format, args); }
    public static void warn(String format, Object... args) { Logger.warn(format, args); }
    public static void error(String format, Object... args) { Logger.error(format, args); }
}
