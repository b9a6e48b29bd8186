/*
 * Encrypts a string with RSA and returns it as one Base64 string. The only public entry is
 * encrypt, which runs encryptSegments in public-key mode. encryptSegments cuts the text into
 * 39-character pieces with splitIntoChunks, encrypts each piece separately through encryptByMode,
 * and Base64-encodes each ciphertext. It then wraps the JSON array of those strings in Base64
 * again. The codecs and key strings are static and shared by every caller.
 */
package com.lorvelia.crypto;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {
    private static BASE64Decoder decoder = new BASE64Decoder();
    private static BASE64Encoder encoder = new BASE64Encoder();
    /**
     * Base64 of an X.509-encoded public key, parsed by encryptWithPublicKey; used only when the
     * system property read in encryptSegments is unset.
     */
    private static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDgvxMorfTl9Rmq0e9tto4qF8JW" +
            "HFKaWR96ZDM/OCBluOhifKzCQhYgdID9z9rNhWHKLHwGMqGJFjH/57AK84ThadfudlUFATnk" +
            "46Fwr5vmclTI5HNLSXh/rwGey3kHXavqIaPdn8sEI+kwCh+poVExYl8O7DmOpeE7McmG0iGL" +
            "OQIDAQAB";
    private static String privateKey = "";

    private static byte[] decodeBase64(String data)
            throws IOException {
        return decoder.decodeBuffer(data);
    }

    private static String encodeBase64(byte[] data) {
        return encoder.encode(data);
    }

    private static byte[] encryptWithPublicKey(byte[] data, String publicKey)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key is decoded and parsed again on every call, so one encryptSegments run rebuilds
        // it once per chunk.
        byte[] keyBytes = decodeBase64(publicKey);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey1 = keyFactory.generatePublic(x509EncodedKeySpec);
        // RSA with PKCS#1 v1.5 padding encrypts a single block, so the input must be at least 11
        // bytes shorter than the key modulus or doFinal throws; this is why the text is split
        // first.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey1);
        return cipher.doFinal(data);
    }

    private static byte[] encryptWithPrivateKey(byte[] data, String privateKey)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = decodeBase64(privateKey);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey1 = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey1);
        return cipher.doFinal(data);
    }

    /**
     * Mode 0 selects the public-key path; any other value, negative included, selects the
     * private-key path. getBytes uses the platform default charset, so a 39-character chunk can
     * exceed 39 bytes when it holds non-ASCII text.
     */
    private static byte[] encryptByMode(String source, String key, int mode)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] cipherResult = null;
        switch (mode) {
            case 0:
                cipherResult = encryptWithPublicKey(source.getBytes(), key);
                break;
            default:
                cipherResult = encryptWithPrivateKey(source.getBytes(), key);
                break;
        }
        return cipherResult;
    }

    /**
     * The last piece holds the remainder. Example: length 100 with n = 39 gives row 2 and
     * remainder 22, so three pieces covering [0,39), [39,78) and [78,100). An empty string yields
     * an empty array, null yields null, and n = 0 throws ArithmeticException.
     */
    private static String[] splitIntoChunks(String source, int n) {
        String[] result = null;
        if (source != null) {
            int row = source.length() / n;
            int remainder = source.length() % n;
            int extraRow = remainder != 0 ? 1 : 0;
            result = new String[row + extraRow];
            for (int i = 0; i < row + extraRow; i++) {

                if (i == row + extraRow - 1 && remainder != 0) {
                    result[i] = source.substring(i * n, i * n + remainder);
                } else {
                    result[i] = source.substring(i * n, i * n + n);
                }
            }
        }
        return result;
    }

    // Encrypts the source in 39-character chunks, Base64-encodes each chunk,
    // then Base64-encodes the JSON array of the encoded chunks.
    private static String encryptSegments(String source, int mode)
            throws Exception {
        // The setting "smarthome.rsa.key" (a system property) names the server's public key when the
        // app talks to another server than the maker's (see smarthome.server); unset, the key above.
        String key = mode == 0 ? System.getProperty("smarthome.rsa.key", publicKey) : privateKey;

        if (key == null)
            throw new Exception("please set key!");

        String result = "";
        String[] chunks = splitIntoChunks(source, 39);

        // A null source skips this block and returns the empty string. An empty source gives an
        // empty array, so the result is the Base64 of the JSON text for an empty array.
        if (chunks != null) {
            for (int index = 0; index < chunks.length; index++) {
                byte[] cipherTemp = encryptByMode(chunks[index].toString(), key, mode);
                // Each slot is overwritten with its own encoded ciphertext, keeping plaintext
                // order in the JSON array.
                chunks[index] = encodeBase64(cipherTemp);
            }
            String temp = JSONObject.toJSONString(chunks);
            temp = encodeBase64(temp.getBytes());
            result = temp;
        }
        return result;
    }

    /**
     * Any failure, such as a bad key or an over-long chunk, is printed and becomes an empty
     * string, which callers cannot tell apart from the result for null input.
     */
    public static String encrypt(String source) {
        String result = "";
        try {
            result = RsaEncryptor.encryptSegments(source,0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
