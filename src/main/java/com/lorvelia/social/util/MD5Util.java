/*
 * Hashes the UTF-8 bytes of a string with MD5 into 32 lowercase hex characters; it returns null
 * when hashing throws, as for a null string.
 */
package com.lorvelia.social.util;

import java.security.MessageDigest;

/**
 * MD5 digest as lowercase hex.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0xf drops the sign bits of the shift: byte 0xff shifts to -1, masks to 15
                // and gives 'f'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }
}
