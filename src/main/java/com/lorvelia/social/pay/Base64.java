/*
 * Decodes with android.util.Base64 and its DEFAULT flags; malformed input raises
 * IllegalArgumentException.
 */
package com.lorvelia.social.pay;

/**
 * Base64 decoding of strings.
 */
public class Base64 {

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
