// Stand-in for the maker's cloud: the accounts, devices, rooms, scenes, shares and messages that the
// app's own calls create, kept in memory. Each area's calls live in a class of their own (Calls).
package standin.cloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudState {

    /** A record as the app reads it from JSON: field name to value. */
    public static class Row extends LinkedHashMap<String, Object> {
        public Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        public String str(String key) {
            Object v = get(key);
            return v == null ? null : String.valueOf(v);
        }
    }

    /** Accounts by uid. */
    public final Map<String, Row> users = new LinkedHashMap<>();
    /** Per uid: devices, rooms, scenes. */
    public final Map<String, List<Row>> devices = new LinkedHashMap<>();
    public final Map<String, List<Row>> rooms = new LinkedHashMap<>();
    public final Map<String, List<Row>> scenes = new LinkedHashMap<>();
    private int nextId = 1000;

    public synchronized int newId() {
        return ++nextId;
    }

    public static List<Row> of(Map<String, List<Row>> table, String uid) {
        List<Row> rows = table.get(uid);
        if (rows == null) {
            rows = new ArrayList<>();
            table.put(uid, rows);
        }
        return rows;
    }

    /** The account a call is made for: the uid the app sends with every call once signed in. */
    public Row caller(Map<String, String> form) throws CloudServer.ApiError {
        Row user = users.get(form.get("uid"));
        if (user == null)
            throw new CloudServer.ApiError(10001, "请先登录");
        return user;
    }

    void register(CloudServer server) {
        new HomeCalls(this).register(server);
        new ApplianceCalls(this).register(server);
    }
}
