// Stand-in for Decoder.BASE64Encoder of the repackaged sun.misc Base64 jar (not served by any registry): encodes to Base64 text.
package Decoder;

public class BASE64Encoder {

    /**
     * Encodes to Base64 in lines of 76 characters separated by '\n', as the sun encoder writes them.
     */
    public String encode(byte[] data) {
        String plain = java.util.Base64.getEncoder().encodeToString(data);
        StringBuilder sb = new StringBuilder(plain.length() + plain.length() / 76);
        for (int i = 0; i < plain.length(); i += 76) {
            if (i > 0) sb.append('\n');
            sb.append(plain, i, Math.min(plain.length(), i + 76));
        }
        return sb.toString();
    }
}
