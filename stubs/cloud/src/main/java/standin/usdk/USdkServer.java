// Stand-in for the device SDK's local server (uSDKServer, a native program shipped in the SDK's
// assets): TCP on 127.0.0.1 at the setting smarthome.usdk.port (56910 by default), each frame a
// 4-byte big-endian length, the UTF-8 JSON and one trailing byte counted in the length. It speaks for
// the appliances of the house (Appliances): SmartLink, attribute reads and writes, and the
// notifications the SDK's handlers expect. The app runs main() instead of the native program when the
// setting smarthome.usdk.server names this class.
package standin.usdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class USdkServer {
    /** The version this server reports in server_start_resp. */
    public static final String VERSION = "2.4.0-1.0.0";
    private static final int ERR_TIMEOUT = -10003;
    private static final int ERR_INVALID_PARAM = -10001;
    private static final int ERR_DEVICE_NOT_EXIST = -13002;

    private static final Map<Integer, USdkServer> RUNNING = new ConcurrentHashMap<>();

    private final ServerSocket socket;
    private final Appliances appliances = Appliances.home();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();
    /** Names of every request received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile boolean smartLinkStopped;
    private int nextIp = 20;

    /** Started by the app in place of the native server: one server per port, kept running. */
    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("smarthome.usdk.port", 56910));
    }

    public static synchronized USdkServer start(int port) throws IOException {
        USdkServer server = RUNNING.get(port);
        if (server == null) {
            server = new USdkServer(port);
            RUNNING.put(port, server);
        }
        return server;
    }

    /** The server running on the port, or null. */
    public static USdkServer on(int port) {
        return RUNNING.get(port);
    }

    public static void stopAll() {
        for (USdkServer s : new ArrayList<>(RUNNING.values()))
            s.stop();
    }

    private USdkServer(int port) throws IOException {
        socket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Connection c = new Connection(socket.accept());
                    connections.add(c);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "usdk-standin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        RUNNING.values().remove(this);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Connection c : connections)
            c.close();
    }

    /** One app connection: reads frames in order, answers and pushes on the same socket. */
    private class Connection extends Thread {
        private final Socket s;
        private final DataOutputStream out;

        Connection(Socket s) throws IOException {
            super("usdk-standin-conn");
            setDaemon(true);
            this.s = s;
            this.out = new DataOutputStream(s.getOutputStream());
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(s.getInputStream())) {
                while (true) {
                    int length = in.readInt();
                    byte[] frame = new byte[length];
                    in.readFully(frame);
                    // The last byte is the trailer, not JSON.
                    JsonObject root = new JsonParser().parse(new String(frame, 0, length - 1, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : root.entrySet())
                        handle(this, e.getKey(), e.getValue().getAsJsonObject());
                }
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        synchronized void send(String name, Map<String, Object> body) {
            Map<String, Object> root = new LinkedHashMap<>();
            root.put(name, body);
            byte[] json = gson.toJson(root).getBytes(StandardCharsets.UTF_8);
            try {
                out.writeInt(json.length + 1);
                out.write(json);
                out.write(0);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static Map<String, Object> answer(JsonObject req, int errNo) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", req.has("sn") ? req.get("sn").getAsInt() : 0);
        body.put("errNo", errNo);
        return body;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private void handle(Connection c, String name, JsonObject req) {
        requests.add(name);
        String resp = name.replaceAll("_req$", "_resp");
        Appliances.Appliance a = appliances.get(str(req, "devId"));
        switch (name) {
            case "server_start_req": {
                Map<String, Object> body = answer(req, 0);
                body.put("version", VERSION);
                c.send(resp, body);
                // The appliances already on the network are told to the new client.
                List<Appliances.Appliance> joined = appliances.joined();
                if (!joined.isEmpty())
                    c.send("devices_change_notify", devicesChange("ADD", joined));
                break;
            }
            case "server_stop_req":
                c.send(resp, answer(req, 0));
                stop();
                break;
            case "smartlink_config_req":
                smartLink(c, req, resp);
                break;
            case "smartlink_config_stop_req":
                smartLinkStopped = true;
                c.send(resp, answer(req, 0));
                break;
            case "device_attr_read_req": {
                if (a == null) {
                    c.send(resp, answer(req, ERR_DEVICE_NOT_EXIST));
                    break;
                }
                String attr = str(req, "attrName");
                Object value = a.get(attr);
                Map<String, Object> body = answer(req, value == null ? ERR_INVALID_PARAM : 0);
                if (value != null)
                    body.put("attr", nameValue(attr, value));
                c.send(resp, body);
                break;
            }
            case "device_attr_write_req": {
                if (a == null) {
                    c.send(resp, answer(req, ERR_DEVICE_NOT_EXIST));
                    break;
                }
                JsonObject attr = req.getAsJsonObject("attr");
                a.set(str(attr, "name"), str(attr, "value"));
                c.send(resp, answer(req, 0));
                pushAttrs(a, str(attr, "name"));
                break;
            }
            case "device_oper_req": {
                if (a == null) {
                    c.send(resp, answer(req, ERR_DEVICE_NOT_EXIST));
                    break;
                }
                List<String> names = new ArrayList<>();
                if (req.has("args"))
                    for (JsonElement arg : req.getAsJsonArray("args")) {
                        String n = str(arg.getAsJsonObject(), "name");
                        a.set(n, str(arg.getAsJsonObject(), "value"));
                        names.add(n);
                    }
                c.send(resp, answer(req, 0));
                pushAttrs(a, names.toArray(new String[0]));
                break;
            }
            case "device_connect_req": {
                c.send(resp, answer(req, a == null ? ERR_DEVICE_NOT_EXIST : 0));
                if (a != null) {
                    c.send("device_status_notify", status(a));
                    Map<String, Object> token = new LinkedHashMap<>();
                    token.put("sn", 0);
                    token.put("devId", a.devId);
                    token.put("token", "token-" + a.devId);
                    c.send("device_token_notify", token);
                }
                break;
            }
            default:
                if (name.endsWith("_req"))
                    c.send(resp, answer(req, 0));
        }
    }

    /**
     * The appliance waiting for SmartLink joins the Wi-Fi it is told: the answer names it, then the
     * devices_change_notify and device_status_notify the SDK waits for follow. With none waiting, the
     * answer is a timeout once the request's timeout has passed (or at once when config is stopped).
     */
    private void smartLink(Connection c, JsonObject req, String resp) {
        smartLinkStopped = false;
        Appliances.Appliance a = appliances.pairing();
        if (a == null) {
            int timeout = req.has("timeout") ? req.get("timeout").getAsInt() : 0;
            Thread wait = new Thread(() -> {
                long end = System.currentTimeMillis() + timeout * 1000L;
                while (!smartLinkStopped && System.currentTimeMillis() < end) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                c.send(resp, answer(req, ERR_TIMEOUT));
            }, "usdk-standin-smartlink");
            wait.setDaemon(true);
            wait.start();
            return;
        }
        // No Wi-Fi credentials are sent over the air here, as SmartLink does for a real appliance.
        // The first appliance flagged as pairing is simply marked as joined to the requested SSID
        // and set online.
        synchronized (this) {
            a.pairing = false;
            a.ssid = str(req, "apSsid");
            a.ip = "192.168.1." + (nextIp++);
            a.online = true;
        }
        Map<String, Object> body = answer(req, 0);
        body.put("devId", a.devId);
        c.send(resp, body);
        List<Appliances.Appliance> one = new ArrayList<>();
        one.add(a);
        for (Connection each : connections) {
            each.send("devices_change_notify", devicesChange("ADD", one));
            each.send("device_status_notify", status(a));
        }
    }

    private Map<String, Object> devicesChange(String type, List<Appliances.Appliance> list) {
        List<Map<String, Object>> devices = new ArrayList<>();
        for (Appliances.Appliance a : list) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("devId", a.devId);
            d.put("uplusId", a.uplusId);
            d.put("appProtocol", "APP_PROT_STD");
            d.put("ip", a.ip);
            d.put("networkType", "NET_LOCAL");
            devices.add(d);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", 0);
        body.put("changeType", type);
        body.put("devices", devices);
        return body;
    }

    private static Map<String, Object> status(Appliances.Appliance a) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", 0);
        body.put("devId", a.devId);
        body.put("onlineState", a.online ? "STATUS_READY" : "STATUS_OFFLINE");
        body.put("errNo", 0);
        return body;
    }

    private static Map<String, Object> nameValue(String name, Object value) {
        Map<String, Object> attr = new LinkedHashMap<>();
        attr.put("name", name);
        attr.put("value", String.valueOf(value));
        return attr;
    }

    /** Tells every client the attributes that changed (device_attr_notify). */
    private void pushAttrs(Appliances.Appliance a, String... names) {
        List<Map<String, Object>> attrs = new ArrayList<>();
        for (String n : names)
            attrs.add(nameValue(n, a.get(n)));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", 0);
        body.put("devId", a.devId);
        body.put("attrs", attrs);
        for (Connection each : connections)
            each.send("device_attr_notify", body);
    }
}
