// Stand-in for the maker's cloud: the scene and security calls (Scene/*, Scenelog/*, arming and the
// security log, timed defence User/TimeDefend, warning and push switches), answered from CloudState.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SceneCalls {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final CloudState state;
    /** Per uid, newest last: scene runs (name, message, date, week, time). */
    final Map<String, List<CloudState.Row>> sceneLogs = new LinkedHashMap<>();
    /** Per uid, newest last: arming and disarming. */
    final Map<String, List<CloudState.Row>> securityLogs = new LinkedHashMap<>();
    /** Per uid: timed defence windows, each a start scene and an end scene. */
    final Map<String, List<CloudState.Row>> timings = new LinkedHashMap<>();
    /** Per uid and device id: whether the device raises the alarm ("on"/"off"). */

    SceneCalls(CloudState state) {
        this.state = state;
    }

    void register(CloudServer server) {
        server.on("Scene", "List", form -> CloudState.of(state.scenes, owner(form)));
        server.on("Scene", "Index", this::index);
        server.on("Scene", "Create", this::create);
        server.on("Scene", "Update", this::update);
        server.on("Scene", "Delete", this::delete);
        server.on("Scene", "Execute", this::execute);
        server.on("Scene", "Icon", form -> icons());
        server.on("User", "UpdateSetting", this::updateSetting);
        server.on("Scenelog", "List", form -> byDate(CloudState.of(sceneLogs, owner(form)), 0, Integer.MAX_VALUE));
        server.on("Scenelog", "Delete", form -> {
            CloudState.of(sceneLogs, owner(form)).clear();
            return 1;
        });
        server.on("Device", "OrganizeDefence", this::organizeDefence);
        server.on("Device", "GetSecurityLog", form -> {
            int page = Integer.parseInt(form.get("paging"));
            int per = Integer.parseInt(form.get("perPage"));
            List<CloudState.Row> log = CloudState.of(securityLogs, owner(form));
            return new CloudServer.Page(byDate(log, (page - 1) * per, per), log.size());
        });
        server.on("User", "TimeDefend", this::timeDefend);
        server.on("User", "SwitchWarning", this::switchWarning);
        server.on("User", "GetPushList", this::pushList);
        server.on("User", "SetPush", this::setPush);
    }

    /** Whose data a call is about: the account shared with the caller (shareid), else the caller. */
    private String owner(Map<String, String> form) throws CloudServer.ApiError {
        String uid = state.caller(form).str("uid");
        String shareId = form.get("shareid");
        if (shareId == null || shareId.isEmpty() || shareId.equals(uid))
            return uid;
        if (!state.users.containsKey(shareId))
            throw new CloudServer.ApiError(10002, "共享账号不存在");
        return shareId;
    }

    private CloudState.Row scene(String uid, String id) throws CloudServer.ApiError {
        for (CloudState.Row row : CloudState.of(state.scenes, uid))
            if (row.str("id").equals(id))
                return row;
        throw new CloudServer.ApiError(30001, "场景不存在");
    }

    private static JsonElement content(Map<String, String> form, String key) throws CloudServer.ApiError {
        try {
            JsonElement content = JsonParser.parseString(form.get(key));
            if (!content.isJsonObject())
                throw new CloudServer.ApiError(30002, "场景内容有误");
            return content;
        } catch (RuntimeException e) {
            throw new CloudServer.ApiError(30002, "场景内容有误");
        }
    }

    private static void requireName(String name) throws CloudServer.ApiError {
        if (name == null || name.trim().isEmpty())
            throw new CloudServer.ApiError(30003, "场景名称不能为空");
    }

    /** Every scene with its place on the home page: 1.. for the shortcuts in order, 0 for the rest. */
    private Object index(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        List<Integer> order = order(uid);
        List<CloudState.Row> out = new ArrayList<>();
        for (CloudState.Row row : CloudState.of(state.scenes, uid)) {
            int sort = order.indexOf(((Number) row.get("id")).intValue()) + 1;
            out.add(new CloudState.Row().with("id", row.get("id")).with("name", row.get("name"))
                    .with("icon", row.get("icon")).with("sort", sort));
        }
        return out;
    }

    /** The account's setting "sceneList": ids of the scenes shown on the home page, in order. */
    @SuppressWarnings("unchecked")
    private List<Integer> order(String uid) {
        CloudState.Row user = state.users.get(uid);
        if (user.get("sceneList") == null)
            user.put("sceneList", new ArrayList<Integer>());
        return (List<Integer>) user.get("sceneList");
    }

    private Object create(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        requireName(form.get("name"));
        int id = state.newId();
        CloudState.of(state.scenes, uid).add(new CloudState.Row().with("id", id)
                .with("gid", form.get("gid") == null ? 0 : Integer.parseInt(form.get("gid")))
                .with("name", form.get("name")).with("icon", form.get("icon")).with("notice", 0)
                .with("content", content(form, "content")));
        return String.valueOf(id);
    }

    private Object update(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row row = scene(owner(form), form.get("id"));
        requireName(form.get("name"));
        row.with("name", form.get("name")).with("content", content(form, "content"));
        if (form.get("icon") != null)
            row.put("icon", form.get("icon"));
        if (form.get("notice") != null && form.get("notice").matches("\\d+"))
            row.put("notice", Integer.parseInt(form.get("notice")));
        return 1;
    }

    private Object delete(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        CloudState.Row row = scene(uid, form.get("id"));
        CloudState.of(state.scenes, uid).remove(row);
        List<Integer> order = order(uid);
        order.remove(Integer.valueOf(((Number) row.get("id")).intValue()));
        return 1;
    }

    /** Runs a scene: its devices are not driven from here; the run is written to the scene log. */
    private Object execute(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        CloudState.Row row = scene(uid, form.get("scene_id"));
        CloudState.of(sceneLogs, uid).add(logRow(row.str("name"), "场景已执行"));
        return 1;
    }

    private static Object icons() {
        List<String> icons = new ArrayList<>();
        for (String name : new String[]{"home", "leave", "sleep", "getup", "movie", "dinner"})
            icons.add("http://img.smarthome.example/scene/" + name + ".png");
        return icons;
    }

    /** Only the scene order ("sceneList") is a setting of this area. */
    private Object updateSetting(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        if (!"sceneList".equals(form.get("settingType")))
            throw new CloudServer.ApiError(10003, "不支持的设置");
        Map<?, ?> sort = new Gson().fromJson(form.get("upValue"), Map.class);
        List<Integer> order = order(uid);
        order.clear();
        List<?> display = (List<?>) sort.get("display_scene");
        if (display != null) {
            if (display.size() > 4)
                throw new CloudServer.ApiError(30004, "最多可添加4个快捷场景");
            for (Object id : display) {
                scene(uid, String.valueOf(((Number) id).intValue()));
                order.add(((Number) id).intValue());
            }
        }
        return "1";
    }

    /** Arms (isShielded 1) or disarms (0) and/or sets the arming delay; a change of arming is logged. */
    private Object organizeDefence(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        CloudState.Row warning = state.warning(uid);
        String shield = form.get("isShielded");
        String delay = form.get("delay");
        if (delay != null) {
            int seconds = Integer.parseInt(delay);
            if (seconds < 0)
                throw new CloudServer.ApiError(40001, "延迟时间有误");
            warning.put("delay", seconds);
        }
        if (shield != null) {
            int on = Integer.parseInt(shield);
            if (on != 0 && on != 1)
                throw new CloudServer.ApiError(40002, "布防状态有误");
            if (((Number) warning.get("isShielded")).intValue() != on)
                CloudState.of(securityLogs, uid).add(logRow("安防", on == 1 ? "布防" : "撤防"));
            warning.put("isShielded", on);
        }
        return 1;
    }

    /** methodType 1 create, 2 update, 3 list, 4 delete a timed defence window (start and end scenes). */
    private Object timeDefend(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        List<CloudState.Row> list = CloudState.of(timings, uid);
        switch (form.get("methodType")) {
            case "1": {
                int enable = Integer.parseInt(form.get("sceneEnable"));
                list.add(new CloudState.Row().with("start", timingScene(form, "start", state.newId(), enable))
                        .with("end", timingScene(form, "end", state.newId(), enable)));
                return 1;
            }
            case "2": {
                CloudState.Row timing = timing(list, form);
                int enable = Integer.parseInt(form.get("sceneEnable"));
                timing.put("start", timingScene(form, "start", Integer.parseInt(form.get("startId")), enable));
                timing.put("end", timingScene(form, "end", Integer.parseInt(form.get("endId")), enable));
                return 1;
            }
            case "3":
                return list;
            case "4":
                list.remove(timing(list, form));
                return 1;
            default:
                throw new CloudServer.ApiError(10004, "methodType有误");
        }
    }

    private static CloudState.Row timing(List<CloudState.Row> list, Map<String, String> form) throws CloudServer.ApiError {
        for (CloudState.Row row : list)
            if (String.valueOf(((CloudState.Row) row.get("start")).get("id")).equals(form.get("startId"))
                    && String.valueOf(((CloudState.Row) row.get("end")).get("id")).equals(form.get("endId")))
                return row;
        throw new CloudServer.ApiError(30001, "定时不存在");
    }

    private static CloudState.Row timingScene(Map<String, String> form, String key, int id, int enable) throws CloudServer.ApiError {
        JsonElement content = content(form, key);
        content.getAsJsonObject().addProperty("scene_enable", enable);
        return new CloudState.Row().with("id", id).with("name", key.equals("start") ? "定时布防" : "定时撤防")
                .with("content", content);
    }

    private Object switchWarning(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row warning = state.warning(owner(form));
        for (String key : new String[]{"appWarning", "wechatWarning", "sceneExecutedWarning", "energySavingRemind", "securityWarning"})
            if (form.get(key) != null)
                warning.put(key, Integer.parseInt(form.get(key)));
        return 1;
    }

    /** One row per device of the account, "on" unless switched off. */
    private Object pushList(Map<String, String> form) throws CloudServer.ApiError {
        List<CloudState.Row> out = new ArrayList<>();
        for (CloudState.Row device : CloudState.of(state.devices, owner(form)))
            out.add(new CloudState.Row().with("push_on_off_id", device.get("devid")).with("push_timing_id", device.get("devid"))
                    .with("push_on_off", device.containsKey("push_on_off") ? device.get("push_on_off") : "on")
                    .with("dev_id", device.get("devid")).with("devname", device.get("devname"))
                    .with("roomname", device.get("roomname")).with("sn", device.get("sn")));
        return out;
    }

    /** param: one setting (the message settings) or a list of them (the alarm conditions). */
    private Object setPush(Map<String, String> form) throws CloudServer.ApiError {
        List<CloudState.Row> devices = CloudState.of(state.devices, owner(form));
        String param = form.get("param") == null ? "" : form.get("param").trim();
        List<?> settings;
        try {
            settings = param.startsWith("{") ? Collections.singletonList(new Gson().fromJson(param, Map.class))
                    : new Gson().fromJson(param, List.class);
        } catch (RuntimeException e) {
            settings = null;
        }
        if (settings == null)
            throw new CloudServer.ApiError(10005, "参数有误");
        for (Object o : settings) {
            Map<?, ?> setting = (Map<?, ?>) o;
            String onOff = String.valueOf(setting.get("push_on_off"));
            if (!onOff.equals("on") && !onOff.equals("off"))
                throw new CloudServer.ApiError(10005, "参数有误");
            for (CloudState.Row device : devices)
                if (String.valueOf(device.get("devid")).equals(String.valueOf(((Number) setting.get("dev_id")).intValue())))
                    device.put("push_on_off", onOff);
        }
        return 1;
    }

    private static CloudState.Row logRow(String name, String message) {
        Date now = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        return new CloudState.Row().with("name", name).with("message", message)
                .with("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now))
                .with("week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1])
                .with("time", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now));
    }

    /** A page of log entries, newest first, grouped by day as TSceneDiary (date, week, list). */
    private static Object byDate(List<CloudState.Row> log, int from, int count) {
        List<CloudState.Row> days = new ArrayList<>();
        int index = 0;
        for (int i = log.size() - 1; i >= 0; i--, index++) {
            if (index < from || index >= (long) from + count)
                continue;
            CloudState.Row entry = log.get(i);
            CloudState.Row day = days.isEmpty() ? null : days.get(days.size() - 1);
            if (day == null || !day.str("date").equals(entry.str("date"))) {
                day = new CloudState.Row().with("date", entry.get("date")).with("week", entry.get("week"))
                        .with("list", new ArrayList<CloudState.Row>());
                days.add(day);
            }
            @SuppressWarnings("unchecked")
            List<CloudState.Row> list = (List<CloudState.Row>) day.get("list");
            list.add(new CloudState.Row().with("name", entry.get("name")).with("message", entry.get("message"))
                    .with("time", entry.get("time")));
        }
        return days;
    }
}
