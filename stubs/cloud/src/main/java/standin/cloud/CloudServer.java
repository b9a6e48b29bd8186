// Stand-in for the maker's cloud (not reachable from here): a small HTTP server on this machine that
// answers the app's form calls (model=..&action=..) with ApiResponse JSON from state kept in memory.
package standin.cloud;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudServer {

    /** One call of the cloud: reads the form, returns the data of the answer or throws ApiError. */
    public interface Action {
        Object run(Map<String, String> form) throws ApiError;
    }

    /** What a call sets off once its answer has gone out, e.g. an appliance reporting its new status. */
    public interface Then {
        void run() throws IOException;
    }

    /** An answer with a non-zero errorCode and its message. */
    public static class ApiError extends Exception {
        final int code;
        final Object data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        /** An error that also carries data (the app reads the text of some codes, e.g. 10008, from data). */
        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** Data answered as it is, without the errorCode envelope (pages of other servers, bare objects). */
    public static class Bare {
        final Object body;

        public Bare(Object body) {
            this.body = body;
        }
    }

    /** One page of a longer list: answered as data, with the size of the whole list as a top-level "allRows". */
    public static class Page {
        final Object data;
        final int allRows;

        public Page(Object data, int allRows) {
            this.data = data;
            this.allRows = allRows;
        }
    }

    private final HttpServer http;
    private final Map<String, Action> actions = new HashMap<>();
    private final Gson gson = new Gson();
    /** model/action (or path) of every call received, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final CloudState state = new CloudState();
    /** Files the server hands out as they are (downloads, uploaded pictures), by path. */
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** The file parts of the multipart form being handled, by field name. */
    private final ThreadLocal<Map<String, byte[]>> uploads = new ThreadLocal<>();
    /** What the call being handled sets off after its answer. */
    private final ThreadLocal<List<Then>> then = ThreadLocal.withInitial(ArrayList::new);

    public CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        state.register(this);
    }

    /** Starts a server on a free port of this machine. */
    public static CloudServer start() throws IOException {
        CloudServer server = new CloudServer(0);
        server.http.start();
        return server;
    }

    /** The value for the app's "smarthome.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** model and action as the app sends them; case is ignored. */
    public void on(String model, String action, Action handler) {
        actions.put((model + "/" + action).toLowerCase(), handler);
    }

    /** Serves body as it is at path (e.g. "/download/app.apk"); returns its full address. */
    public String serve(String path, byte[] body) {
        files.put(path, body);
        return url() + path;
    }

    /** Runs work once the answer of the call being handled has been sent. */
    public void afterReply(Then work) {
        then.get().add(work);
    }

    /** The bytes of a file field of the multipart form being handled, or null. */
    public byte[] uploaded(String field) {
        Map<String, byte[]> parts = uploads.get();
        return parts == null ? null : parts.get(field);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath());
        if (file != null) {
            calls.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        byte[] request = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<>();
        if (type != null && type.startsWith("multipart/form-data"))
            multipart(request, type.substring(type.indexOf("boundary=") + 9), form, parts);
        else if (type != null && type.startsWith("application/json"))
            form.put("postjson", new String(request, StandardCharsets.UTF_8)); // a JSON body (the router's set pages) is handed over whole
        else
            parse(new String(request, StandardCharsets.UTF_8), form);
        uploads.set(parts);
        Map<String, Object> answer = new LinkedHashMap<>();
        Object reply = answer;
        calls.add(form.containsKey("model") ? form.get("model") + "/" + form.get("action") : exchange.getRequestURI().getPath());
        Action action = actions.get((form.get("model") + "/" + form.get("action")).toLowerCase());
        if (action == null)
            action = actions.get(("path/" + exchange.getRequestURI().getPath()).toLowerCase());
        Object data = null;
        try {
            if (action == null)
                throw new ApiError(404, "unknown call " + form.get("model") + "/" + form.get("action"));
            synchronized (state) {
                data = action.run(form);
            }
            if (data instanceof byte[]) { // an image, sent as it is
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) data);
                }
                return;
            }
            if (data instanceof Bare)
                reply = ((Bare) data).body;
            if (data instanceof Page) {
                answer.put("allRows", ((Page) data).allRows);
                data = ((Page) data).data;
            }
            answer.put("errorCode", 0);
            answer.put("message", "ok");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("errorCode", e.code);
            answer.put("message", e.getMessage());
            if (e.data != null)
                answer.put("data", e.data);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        List<Then> work = new ArrayList<>(then.get());
        then.get().clear();
        for (Then w : work)
            w.run();
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text fields go into form; file fields put their file name there and their bytes into files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0)
                continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null)
                continue;
            if (fileName != null) {
                form.put(name, fileName);
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0)
            at = head.indexOf(";" + key + "=\"");
        if (at < 0)
            return null;
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
