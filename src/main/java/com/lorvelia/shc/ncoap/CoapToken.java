/*
 * Wraps token bytes so that equals and hashCode compare contents, not array identity: two tokens
 * with the same bytes are equal and hash alike. The constructor turns null into an empty token and
 * keeps only the first eight bytes of a longer array.
 */
package com.lorvelia.shc.ncoap;

import java.util.Arrays;

/**
 * CoAP token (RFC 7252, 0 to 8 bytes) matching a response to its request.
 */
public class CoapToken {

    public static final int MAX_LENGTH = 8;

    private final byte[] bytes;

    public CoapToken(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[0];
        }
        if (bytes.length > MAX_LENGTH) {
            bytes = Arrays.copyOf(bytes, MAX_LENGTH);
        }
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int length() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CoapToken && Arrays.equals(bytes, ((CoapToken) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Two lowercase hex digits per byte. The & 0xFF stops negative bytes from
            // sign-extending, so (byte) 0xFF prints "ff", and {0x0a, 0x01} gives "0a01".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
