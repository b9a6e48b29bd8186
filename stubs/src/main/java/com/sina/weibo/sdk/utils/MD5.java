// Stand-in for the Sina Weibo SDK MD5 util (not served by any registry): lowercase hex MD5 digest.
package com.sina.weibo.sdk.utils;

import java.security.MessageDigest;

/**
 * Each digest byte becomes two lowercase hex digits, high nibble first; any failure returns null.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String hexdigest(String string) {
        try {
            return hexdigest(string.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    public static String hexdigest(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }
}
