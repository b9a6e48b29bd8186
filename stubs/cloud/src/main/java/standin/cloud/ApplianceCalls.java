// Stand-in for the maker's cloud: the appliance calls (RegisterForUHome, StatusForUHome,
// OperateForUHome), which the real cloud relays to the appliance maker's cloud. Answered from the
// appliances of the house (standin.usdk.Appliances) and the caller's device rows in CloudState; an appliance an
// operate call changes reports its new status over the device link (LinkServer) once the call is answered.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.link.LinkServer;
import standin.usdk.Appliances;

public class ApplianceCalls {
    /** Status fields that the app reads under "speciality". */
    private static final Set<String> SPECIALITY = new HashSet<>(Arrays.asList("electricHeating", "healthMode",
            "lockStatus", "resn1CycleStatus", "resn1RunningStatus", "resn1Temperature", "resn1TimeHH", "resn1TimeMM",
            "resn2CycleStatus", "resn2RunningStatus", "resn2Temperature", "resn2TimeHH", "resn2TimeMM",
            "filterReplaceStatus", "pm2p5Value", "timingPowerOffHH", "timingPowerOffMM", "vocValue",
            "adsFilterDisplay", "fineFilterDisplay", "iniFilterDisplay", "roFilterDisplay", "tasteFilterDisplay"));
    /** Command names the screens send for a status field of another name. */
    private static final Map<String, String> ALIAS = new LinkedHashMap<>();
    /** Air conditioner fan speeds as commands name them, to the codes its status reports. */
    private static final Map<String, Integer> SPEEDS = new LinkedHashMap<>();

    static {
        ALIAS.put("power", "onOff");
        ALIAS.put("onOffStatus", "onOff");
        ALIAS.put("standbyStatus", "onOff");
        ALIAS.put("temperature", "targetTemperature");
        ALIAS.put("anion", "healthMode");
        ALIAS.put("elock", "lockStatus");
        SPEEDS.put("auto", 1);
        SPEEDS.put("low", 3);
        SPEEDS.put("medium", 4);
        SPEEDS.put("high", 5);
    }

    private final CloudState state;
    private final Gson gson = new Gson();
    private CloudServer server;

    ApplianceCalls(CloudState state) {
        this.state = state;
    }

    void register(CloudServer server) {
        this.server = server;
        server.on("Device", "RegisterForUHome", this::registerDevice);
        server.on("Device", "StatusForUHome", this::status);
        server.on("Device", "OperateForUHome", this::operate);
    }

    /** The device row holding this appliance (by openid) and the uid it belongs to, or null. */
    private Map.Entry<String, CloudState.Row> holder(String openid) {
        for (Map.Entry<String, List<CloudState.Row>> rows : state.devices.entrySet())
            for (CloudState.Row row : rows.getValue())
                if (openid != null && openid.equals(row.str("openid")))
                    return new java.util.AbstractMap.SimpleEntry<>(rows.getKey(), row);
        return null;
    }

    /** Binds an appliance on the home network to the caller; one account per appliance. */
    private Object registerDevice(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        Appliances.Appliance a = Appliances.home().get(form.get("openid"));
        if (a == null || a.ip == null)
            throw new CloudServer.ApiError(30004, "设备未联网");
        Map.Entry<String, CloudState.Row> held = holder(a.devId);
        if (held != null && !held.getKey().equals(user.str("uid")))
            throw new CloudServer.ApiError(30005, "设备已被其他用户绑定");
        CloudState.Row row = held == null ? null : held.getValue();
        if (row == null) {
            row = new CloudState.Row().with("devid", state.newId()).with("devname", form.get("devname"))
                    .with("sn", form.get("sn")).with("openid", a.devId).with("typeIdentifier", a.uplusId)
                    .with("online", 1);
            CloudState.of(state.devices, user.str("uid")).add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devid", row.get("devid"));
        return data;
    }

    /** The caller's own row for the appliance the form names. */
    private CloudState.Row own(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        Map.Entry<String, CloudState.Row> held = holder(form.get("openid"));
        if (held == null || !held.getKey().equals(user.str("uid")))
            throw new CloudServer.ApiError(30006, "设备不存在");
        return held.getValue();
    }

    private static Map<String, Object> ret(String code, String info, String deviceId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("retCode", code);
        data.put("retInfo", info);
        data.put("deviceId", deviceId);
        return data;
    }

    private Object status(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row row = own(form);
        Appliances.Appliance a = Appliances.home().get(row.str("openid"));
        if (a == null || !a.online)
            return ret("03002", "设备离线", row.str("openid"));
        Map<String, Object> status = statusOf(row, a);
        Map<String, Object> data = ret("00000", "成功", a.devId);
        data.put("deviceStatus", status);
        return data;
    }

    /** The appliance's status as the screens read it; speciality fields nested. */
    private static Map<String, Object> statusOf(CloudState.Row row, Appliances.Appliance a) {
        Map<String, Object> status = new LinkedHashMap<>();
        Map<String, Object> speciality = new LinkedHashMap<>();
        status.put("tcpType", 2);
        status.put("dev_id", row.get("devid"));
        status.put("devname", row.get("devname"));
        status.put("sn", row.get("sn"));
        status.put("online", true);
        status.put("status", statusWord(a));
        synchronized (a) {
            for (Map.Entry<String, Object> e : a.attrs.entrySet())
                (SPECIALITY.contains(e.getKey()) ? speciality : status).put(e.getKey(), e.getValue());
        }
        status.put("speciality", speciality);
        return status;
    }

    /** The word the appliance's status reports (its push's "status"), which the device list shows. */
    static String statusWord(Appliances.Appliance a) {
        return Boolean.FALSE.equals(a.get("onOff")) ? "已关机" : "运行中";
    }

    /**
     * The push the cloud sends over the device link when an appliance changes (tcpType 2): its status
     * for the account holding it (client_id), or offline.
     */
    public static Map<String, Object> push(CloudState state, String devId) {
        Map.Entry<String, CloudState.Row> held = new ApplianceCalls(state).holder(devId);
        Appliances.Appliance a = Appliances.home().get(devId);
        Map<String, Object> status = statusOf(held.getValue(), a);
        status.put("online", a.online);
        status.put("client_id", Integer.parseInt(held.getKey()));
        return status;
    }

    /** Applies each name/value of "deviceStatus" to the appliance, as it would take them. */
    private Object operate(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row row = own(form);
        Appliances.Appliance a = Appliances.home().get(row.str("openid"));
        if (a == null || !a.online)
            return ret("03002", "设备离线", row.str("openid"));
        List<Map<String, String>> changes = gson.fromJson(form.get("deviceStatus"),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        if (changes == null || changes.isEmpty())
            throw new CloudServer.ApiError(30007, "缺少操作内容");
        String reservation = null;
        for (Map<String, String> change : changes) {
            String name = change.get("name");
            String field = ALIAS.containsKey(name) ? ALIAS.get(name) : name;
            a.set(field, value(field, change.get("value")));
            if (name.startsWith("resn"))
                reservation = name.substring(0, 5);
        }
        // A water heater's reservation config: "0" runs the reservation the command sets, "2" stops it.
        for (Map<String, String> change : changes)
            if ("grResnCfg".equals(change.get("name")) && reservation != null)
                a.set(reservation + "RunningStatus", "0".equals(change.get("value")));
        // Changed, the appliance reports its new status, which reaches the app once the call is answered.
        LinkServer link = LinkServer.running(state);
        if (link != null)
            server.afterReply(() -> link.applianceStatus(a.devId));
        return ret("00000", "成功", a.devId);
    }

    private static Object value(String field, String v) {
        if (v == null)
            return null;
        if (v.equalsIgnoreCase("ON") || v.equalsIgnoreCase("True"))
            return true;
        if (v.equalsIgnoreCase("OFF") || v.equalsIgnoreCase("False"))
            return false;
        if (field.equals("windSpeed") && SPEEDS.containsKey(v))
            return SPEEDS.get(v);
        if (v.matches("-?\\d+"))
            return Integer.parseInt(v);
        return v;
    }
}
