package com.lorvelia.crypto;

/**
 * Name the register screen uses for the RSA encryption of phone numbers; same as RsaEncryptor.
 */
public class EncryptUtil {

    public static String encrypt(String source) {
        return RsaEncryptor.encrypt(source);
    }
}
