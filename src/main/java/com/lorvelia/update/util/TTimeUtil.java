/*
 * Formats epoch milliseconds as a yyyy-MM-dd date in the default time zone; zero or a negative
 * value gives an empty string.
 */
package com.lorvelia.update.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TTimeUtil {

    private static String format = "yyyy-MM-dd";

    public static String convert2String(long time) {
        if (time <= 0) return "";
        return new SimpleDateFormat(format).format(new Date(time));
    }
}
