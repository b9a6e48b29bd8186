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
    /** The weather service's outdoor readings by city name: temp, pm, pmlevel. */
    public final Map<String, Row> weather = new LinkedHashMap<>();
    /** Per uid: the warning settings (isShielded, delay, appWarning, ...), read by the home page too. */
    public final Map<String, Row> warnings = new LinkedHashMap<>();
    /** The home router on the LAN (its LuCI pages). */
    public final RouterCalls router = new RouterCalls(this);
    /** The "me" area: shares, messages, push settings, releases of the app. */
    public final MeCalls me = new MeCalls(this);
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

    /** The warning settings of an account, disarmed with no delay until changed. */
    public Row warning(String uid) {
        Row row = warnings.get(uid);
        if (row == null) {
            row = new Row().with("uid", uid.matches("\\d+") ? Integer.parseInt(uid) : 0).with("appWarning", 1).with("wechatWarning", 0)
                    .with("isShielded", 0).with("sceneExecutedWarning", 1).with("delay", 0).with("energySavingRemind", 1);
            warnings.put(uid, row);
        }
        return row;
    }

    /** The account a call is made for: the uid the app sends with every call once signed in. */
    public Row caller(Map<String, String> form) throws CloudServer.ApiError {
        Row user = users.get(form.get("uid"));
        if (user == null)
            throw new CloudServer.ApiError(10001, "请先登录");
        // A session the account has left (it signed in again elsewhere): the app is told to log in again.
        String token = form.get("to8to_token");
        if (token != null && !token.equals(user.str("token")))
            throw new CloudServer.ApiError(10008, "登录已失效", "您的账号已在其他设备登录，请重新登录");
        return user;
    }

    void register(CloudServer server) {
        DeviceCalls devices = new DeviceCalls(this);
        new HomeCalls(this).register(server);
        new LinkCalls(this).register(server);
        new SceneCalls(this).register(server);
        router.register(server);
        new AccountCalls(this).register(server);
        new CameraCalls(this, devices).register(server);
        me.register(server);
        devices.register(server);
        new ApplianceCalls(this).register(server);
    }
}
