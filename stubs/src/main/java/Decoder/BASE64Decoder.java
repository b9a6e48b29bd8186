// Stand-in for Decoder.BASE64Decoder of the repackaged sun.misc Base64 jar (not served by any registry): decodes Base64 text.
package Decoder;

import java.io.IOException;

public class BASE64Decoder {

    /**
     * Decodes Base64 text; line breaks and other whitespace in it are skipped.
     */
    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return java.util.Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
