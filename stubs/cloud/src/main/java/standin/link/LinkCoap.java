// Stand-in side of the device link's wire format (not the app's codec): RFC 7252 CoAP messages, over TCP
// each one followed by the "$$" delimiter, over UDP one per datagram.
package standin.link;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LinkCoap {

    public static final int CON = 0, NON = 1, ACK = 2;
    public static final int POST = 2, CONTENT = 69, UNAUTHORIZED = 129;
    static final int URI_PATH = 11, URI_QUERY = 15;

    /** One CoAP message: header fields, Uri-Path segments, Uri-Query parameters and payload text. */
    public static class Msg {
        public int type, code, id;
        public byte[] token = new byte[0];
        public final List<String> path = new ArrayList<>();
        public final List<String> query = new ArrayList<>();
        public String payload = "";

        public String path() {
            return "/" + String.join("/", path);
        }

        /** The value of one query parameter ("srcid=7&destid=0" -> srcid 7), null when absent. */
        public String param(String name) {
            for (String q : query)
                if (q.startsWith(name + "="))
                    return q.substring(name.length() + 1);
            return null;
        }
    }

    public static Msg decode(byte[] b) {
        if (b.length < 4 || (b[0] & 0xFF) >> 6 != 1)
            throw new IllegalArgumentException("not a CoAP message");
        Msg m = new Msg();
        m.type = (b[0] >> 4) & 3;
        // Token lengths 9 to 15 are read as given here, whereas RFC 7252 treats them as a message
        // format error.
        int tkl = b[0] & 0x0F;
        m.code = b[1] & 0xFF;
        m.id = ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
        int i = 4;
        m.token = java.util.Arrays.copyOfRange(b, i, i + tkl);
        i += tkl;
        int number = 0;
        while (i < b.length) {
            int h = b[i++] & 0xFF;
            if (h == 0xFF) {
                m.payload = new String(b, i, b.length - i, StandardCharsets.UTF_8);
                break;
            }
            int[] delta = ext(b, i, h >> 4);
            i = delta[1];
            int[] len = ext(b, i, h & 0x0F);
            i = len[1];
            number += delta[0];
            String value = new String(b, i, len[0], StandardCharsets.UTF_8);
            i += len[0];
            // Any other option is dropped without notice, critical (odd-numbered) ones included,
            // whereas RFC 7252 has a receiver reject a message with an unrecognised critical
            // option.
            if (number == URI_PATH)
                m.path.add(value);
            else if (number == URI_QUERY)
                m.query.add(value);
        }
        return m;
    }

    private static int[] ext(byte[] b, int i, int nibble) {
        if (nibble == 13)
            return new int[]{(b[i] & 0xFF) + 13, i + 1};
        if (nibble == 14)
            return new int[]{((b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF)) + 269, i + 2};
        return new int[]{nibble, i};
    }

    public static byte[] encode(Msg m) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x40 | (m.type << 4) | m.token.length);
        out.write(m.code);
        out.write(m.id >> 8);
        out.write(m.id & 0xFF);
        out.write(m.token, 0, m.token.length);
        int previous = 0;
        for (int k = 0; k < m.path.size() + m.query.size(); k++) {
            int number = k < m.path.size() ? URI_PATH : URI_QUERY;
            byte[] v = (k < m.path.size() ? m.path.get(k) : m.query.get(k - m.path.size())).getBytes(StandardCharsets.UTF_8);
            int delta = number - previous;
            previous = number;
            out.write((nib(delta) << 4) | nib(v.length));
            if (delta >= 13)
                out.write(delta - 13);
            if (v.length >= 269) {
                out.write((v.length - 269) >> 8);
                out.write((v.length - 269) & 0xFF);
            } else if (v.length >= 13)
                out.write(v.length - 13);
            out.write(v, 0, v.length);
        }
        byte[] p = m.payload.getBytes(StandardCharsets.UTF_8);
        if (p.length > 0) {
            out.write(0xFF);
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static int nib(int v) {
        return v < 13 ? v : v < 269 ? 13 : 14;
    }

    /** The answer to a request: same id and token, ACK for a confirmable request. */
    public static Msg answer(Msg request, int code, String payload) {
        Msg m = new Msg();
        m.type = request.type == CON ? ACK : NON;
        m.code = code;
        // A non-confirmable answer keeps the request's message id here, whereas under RFC 7252 a
        // separate non-confirmable response carries a message id of its own.
        m.id = request.id;
        m.token = request.token;
        m.payload = payload;
        return m;
    }
}
