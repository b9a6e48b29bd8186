// Stand-in for the maker's device-link server (ConnectionConfig.serverHost:48000, found through
// nameserver.php): TLS over TCP with the project's key pair, CoAP messages each followed by "$$". It signs
// links in against the accounts of CloudState, answers heartbeats, applies control requests to the device
// rows of CloudState and pushes every status change to the account's open links.
package standin.link;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Security;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import standin.cloud.ApplianceCalls;
import standin.cloud.CloudState;

public class LinkServer {

    /** The key pair the app's truststore (assets/key2.bks) trusts, under the password the app passes. */
    static final String KEYSTORE = "stubs/cloud/keys/link-server.p12";
    static final char[] PASSWORD = "<KEYSTORE_PASSWORD>".toCharArray();
    private static final Map<CloudState, LinkServer> RUNNING = new ConcurrentHashMap<>();

    private final CloudState state;
    private final SSLServerSocket server;
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Gson gson = new Gson();
    /** Every request received, as "path?query payload", in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    /** One open connection of the app; uid once it has signed in. */
    private class Link {
        final Socket socket;
        volatile String uid;

        Link(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(LinkCoap.Msg m) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(LinkCoap.encode(m));
            out.write(new byte[]{'$', '$'});
            out.flush();
        }
    }

    /** The link server of a cloud stand-in, as its name server hands it out; null when none runs. */
    public static LinkServer running(CloudState state) {
        return RUNNING.get(state);
    }

    public static LinkServer start(CloudState state) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, PASSWORD);
        // Under Robolectric Conscrypt is installed first and the JDK's own TLS cannot start beside it.
        SSLContext tls = Security.getProvider("Conscrypt") != null ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket socket = (SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        LinkServer link = new LinkServer(state, socket);
        RUNNING.put(state, link);
        Thread accept = new Thread(link::accept, "link-accept");
        accept.setDaemon(true);
        accept.start();
        return link;
    }

    private LinkServer(CloudState state, SSLServerSocket server) {
        this.state = state;
        this.server = server;
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        RUNNING.remove(state);
        try {
            server.close();
        } catch (IOException ignored) {
        }
        dropLinks();
    }

    /** The network between app and server goes down: every open link is closed. */
    public void dropLinks() {
        for (Link l : links) {
            try {
                l.socket.close();
            } catch (IOException ignored) {
            }
        }
        links.clear();
    }

    /** Whether an open link is signed in for this account. */
    public boolean isLinked(String uid) {
        for (Link l : links)
            if (uid.equals(l.uid) && !l.socket.isClosed())
                return true;
        return false;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Link link = new Link(server.accept());
                links.add(link);
                Thread t = new Thread(() -> read(link), "link-read");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Splits the stream on "$$" and handles each frame; a frame that is no CoAP message is skipped. */
    private void read(Link link) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        try (InputStream in = link.socket.getInputStream()) {
            int previous = -1;
            for (int b; (b = in.read()) >= 0; ) {
                if (b == '$' && previous == '$') {
                    byte[] bytes = frame.toByteArray();
                    frame.reset();
                    previous = -1;
                    handle(link, Arrays.copyOf(bytes, bytes.length - 1));
                    continue;
                }
                frame.write(b);
                previous = b;
            }
        } catch (IOException ignored) {
        } finally {
            links.remove(link);
        }
    }

    private void handle(Link link, byte[] bytes) throws IOException {
        LinkCoap.Msg m;
        try {
            m = LinkCoap.decode(bytes);
        } catch (RuntimeException e) {
            received.add("bad frame");
            return;
        }
        received.add(m.path() + "?" + String.join("&", m.query) + " " + m.payload);
        switch (m.path()) {
            case "/V1.0/gateway/connect":
                CloudState.Row user;
                synchronized (state) {
                    user = state.users.get(m.param("srcid"));
                }
                if (user != null && tokenMatches(user.str("token"), m.token)) {
                    link.uid = user.str("uid");
                    link.send(LinkCoap.answer(m, LinkCoap.CONTENT, "connect success"));
                } else {
                    link.send(LinkCoap.answer(m, LinkCoap.UNAUTHORIZED, "invalid request"));
                }
                break;
            case "/V1.0/gateway/heart":
                if (link.uid != null)
                    link.send(LinkCoap.answer(m, LinkCoap.CONTENT, "HeartBeat Success"));
                else
                    link.send(LinkCoap.answer(m, LinkCoap.UNAUTHORIZED, "invalid request"));
                break;
            default:
                if (link.uid != null)
                    control(link.uid, m);
        }
    }

    /** The app sends its session token as the CoAP token, which holds at most its first 8 bytes. */
    private static boolean tokenMatches(String token, byte[] sent) {
        if (token == null)
            return false;
        byte[] t = token.getBytes(StandardCharsets.UTF_8);
        return sent.length > 0 && Arrays.equals(Arrays.copyOf(t, Math.min(8, t.length)), sent);
    }

    /**
     * A request to one device of the account (destid): its JSON payload is written into the device's row.
     * /V1.0/allow/join opens the gateway's join window for time_out seconds (0 closes it); any other path
     * sets the device's state and the new state is pushed as dev_info.status.
     */
    private void control(String uid, LinkCoap.Msg m) throws IOException {
        Map<String, Object> values;
        try {
            values = gson.fromJson(m.payload, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        } catch (RuntimeException e) {
            return;
        }
        CloudState.Row device;
        synchronized (state) {
            device = device(uid, m.param("destid"));
            if (device == null || values == null)
                return;
            if (m.path().equals("/V1.0/allow/join")) {
                device.put("join_time_out", plain(values.get("time_out")));
                return;
            }
            for (Map.Entry<String, Object> e : values.entrySet())
                device.put(e.getKey(), plain(e.getValue()));
        }
        pushZigbeeStatus(uid, device);
    }

    /** JSON numbers come as doubles; whole ones are kept as ints, as the app sends them. */
    private static Object plain(Object value) {
        return value instanceof Double && (Double) value == Math.rint((Double) value) ? (Object) (int) (double) (Double) value : value;
    }

    private CloudState.Row device(String uid, String devid) {
        for (CloudState.Row row : CloudState.of(state.devices, uid))
            if (String.valueOf(row.get("devid")).equals(devid))
                return row;
        return null;
    }

    private void pushZigbeeStatus(String uid, CloudState.Row device) throws IOException {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("tcpType", 1);
        status.put("client_id", Integer.parseInt(uid));
        status.put("dev_id", device.get("devid"));
        status.put("sn", device.get("sn"));
        for (String key : new String[]{"online", "on", "ch1_status"})
            if (device.containsKey(key))
                status.put(key, device.get(key));
        push(uid, "/V1.0/dev_info/status", status);
    }

    /** A device of the account goes on- or offline; a gateway (a row with a mac) reports as gateway.offline. */
    public void setOnline(String uid, int devid, boolean online) throws IOException {
        CloudState.Row device;
        synchronized (state) {
            device = device(uid, devid + "");
            device.put("online", online ? 1 : 0);
        }
        if (device.containsKey("mac")) {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("dev_id", devid);
            status.put("online", online ? 1 : 0);
            push(uid, "/V1.0/gateway/offline", status);
        } else {
            pushZigbeeStatus(uid, device);
        }
    }

    /** A device of the account raises an alarm. */
    public void warn(String uid, int devid, String message) throws IOException {
        Map<String, Object> warning = new LinkedHashMap<>();
        warning.put("client_id", Integer.parseInt(uid));
        warning.put("dev_id", devid);
        warning.put("message", message);
        push(uid, "/V1.0/warning/status", warning);
    }

    /**
     * A sub-device (a row with its sn and devname) asks the account's gateway to join: taken only while a join
     * window is open (allow/join with a time_out above 0), registered as a device of the account under a new
     * devid and pushed as gateway.register_proxy. Returns whether it joined.
     */
    public boolean join(String uid, CloudState.Row device) throws IOException {
        synchronized (state) {
            boolean open = false;
            for (CloudState.Row row : CloudState.of(state.devices, uid))
                open |= row.get("join_time_out") instanceof Integer && (Integer) row.get("join_time_out") > 0;
            if (!open)
                return false;
            device.put("devid", state.newId());
            device.put("online", 1);
            CloudState.of(state.devices, uid).add(device);
        }
        Map<String, Object> joined = new LinkedHashMap<>();
        joined.put("client_id", Integer.parseInt(uid));
        joined.put("dev_id", device.get("devid"));
        joined.put("sn", device.get("sn"));
        joined.put("devname", device.get("devname"));
        push(uid, "/V1.0/gateway/register_proxy", joined);
        return true;
    }

    /**
     * An appliance of the house reports its status (tcpType 2): relayed to the account holding it, in the shape
     * the cloud's own push has (ApplianceCalls.push), online and status among the rest.
     */
    public void applianceStatus(String devId) throws IOException {
        Map<String, Object> push;
        synchronized (state) {
            push = ApplianceCalls.push(state, devId);
            CloudState.Row device = device(push.get("client_id") + "", push.get("dev_id") + "");
            device.put("online", Boolean.TRUE.equals(push.get("online")) ? 1 : 0);
            device.put("statusname", push.get("status"));
        }
        push(push.get("client_id") + "", "/V1.0/dev_info/status", push);
    }

    private void push(String uid, String path, Map<String, Object> payload) throws IOException {
        LinkCoap.Msg m = new LinkCoap.Msg();
        m.type = LinkCoap.NON;
        m.code = LinkCoap.POST;
        m.id = nextId.getAndIncrement() & 0xFFFF;
        for (String segment : path.substring(1).split("/"))
            m.path.add(segment);
        m.query.add("srcid=0");
        m.query.add("destid=" + uid);
        m.payload = gson.toJson(payload);
        for (Link l : links)
            if (uid.equals(l.uid))
                l.send(m);
    }
}
