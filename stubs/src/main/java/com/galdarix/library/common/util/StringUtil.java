// Stand-in for the maker's com.galdarix.library (not served by any registry): string helpers.
package com.galdarix.library.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;

public class StringUtil {
    public static String stackTraceToString(Throwable t) {
        if (t == null) return "";
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static String getStackTraceString(Throwable t) {
        return stackTraceToString(t);
    }

    public static String exceptionToString(Throwable t) {
        return stackTraceToString(t);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes(Charset.forName("UTF-8"));
    }

    /** Compares dotted numeric versions part by part: true when {@code a} is newer than {@code b}. */
    public static boolean isVersionGreater(String a, String b) {
        if (a == null) return false;
        if (b == null) return true;
        String[] pa = a.split("[^0-9]+");
        String[] pb = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (va != vb) return va > vb;
        }
        return false;
    }
}
