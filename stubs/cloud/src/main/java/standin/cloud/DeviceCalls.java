// Stand-in for the maker's cloud: the device and room calls (Device/Index, Catlist, Control,
// ShutdownLamps, Update, deleteconfirm, Log, DeleteLog, GetProperty, UpdateProperty, Gateway/GetVersion,
// Room/List, Add, Update, Delete), answered from the devices and rooms kept in CloudState by uid; a
// device's log (its switchings, newest first) is kept in its row under "log". Gateways carry the address
// of their cover picture, which the stand-in serves. Appliances carry their status word (statusname, and
// deviceListMsg, which the list shows) from their state, as their push reports it.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.usdk.Appliances;

class DeviceCalls {
    private final CloudState state;
    private final Gson gson = new Gson();
    /** The address of the gateways' cover picture, served by the stand-in. */
    private String cover;
    /** The cloud's product catalogue: categories, each with its device types ("sub"). */
    final List<CloudState.Row> catalogue = new ArrayList<>();

    DeviceCalls(CloudState state) {
        this.state = state;
        CloudState.Row light = type(11, "智能灯", "zigbee.light", 0, 1, 1)
                .with("guide", "连续开关灯5次，灯光闪烁后点下一步").with("color_guide", "5次");
        light.put("command", commands("{\"on\":1,\"ch\":[1]}", "{\"on\":0,\"ch\":[1]}"));
        catalogue.add(category(1, "照明", "light", light));
        catalogue.add(category(2, "安防", "security",
                type(21, "门磁", "zigbee.door", 0, 0, 0)
                        .with("guide", "长按设备按键5秒，指示灯闪烁后点下一步").with("color_guide", "5秒")));
        catalogue.add(category(3, "网关", "gateway", type(31, "智居盒子", "gateway", 2, 0, 0)
                .with("guide", "接通智居盒子电源，指示灯常亮后点下一步，扫描盒子上的二维码").with("color_guide", "二维码")));
        catalogue.add(category(4, "路由器", "Tu8tu_Router", type(41, "智能路由器", "Tu8tu_Router", 2, 0, 0)
                .with("guide", "用网线将路由器的WAN口接到宽带猫，并接通路由器电源").with("color_guide", "WAN口")));
        // The appliances' types (devtype 6 to 9), by the type identifier (uplusId) their SDK reports.
        catalogue.add(category(5, "家电", "haier",
                appliance(51, "海尔空调", "haier.aircondition", 6, "AC-TYPE", "空调"),
                appliance(52, "空气净化器", "haier.aircleaner", 7, "CL-TYPE", "净化器"),
                appliance(53, "海尔热水器", "haier.waterheater", 8, "WH-TYPE", "热水器"),
                appliance(54, "净水器", "haier.watercleaner", 9, "WC-TYPE", "净水器")));
        catalogue.add(category(6, "摄像头", "camera", camera(61, "萤石摄像头", "Ys_C6C", 5),
                camera(62, "乐橙摄像头", "Lecheng_TP1", 4)));
    }

    /** An appliance type: its guide is the step that sets the appliance waiting for SmartLink. */
    private static CloudState.Row appliance(int id, String name, String sn, int devtype, String uplusId, String what) {
        return type(id, name, sn, devtype, 0, 0).with("typeIdentifier", uplusId)
                .with("guide", "长按" + what + "上的WiFi键5秒，指示灯快闪后点下一步").with("color_guide", "WiFi键");
    }

    /**
     * A camera type (added by its serial): the guides of its add pages, which the camera info of a camera of this
     * type carries (CameraCalls): step1/step2 of the wireless pages, step1 title and content of the wired one.
     */
    private static CloudState.Row camera(int id, String name, String sn, int devtype) {
        String image = "https://img.smarthome.example/camera/" + sn;
        return type(id, name, sn, devtype, 0, 0).with("needserial", 1)
                .with("step1text", "接通摄像机电源，等待指示灯闪烁").with("step1image", image + "_1.png")
                .with("step2text", "听到“等待连接”提示音后点击下一步").with("step2image", image + "_2.png")
                .with("step1title_wire", "连接网线和电源").with("step1image_wire", image + "_wire.png")
                .with("step1content_wire", "用网线将摄像机接到家中路由器的LAN口，再接通摄像机电源");
    }

    /** The catalogue's device type with this sn, or null. */
    CloudState.Row product(String sn) {
        for (CloudState.Row cat : catalogue)
            for (Object t : (List<?>) cat.get("sub"))
                if (((CloudState.Row) t).str("sn").equals(sn))
                    return (CloudState.Row) t;
        return null;
    }

    private static CloudState.Row category(int id, String name, String sn, CloudState.Row... types) {
        List<CloudState.Row> sub = new ArrayList<>();
        for (CloudState.Row t : types)
            sub.add(t);
        return new CloudState.Row().with("id", id).with("catname", name).with("sn", sn).with("sort", id).with("sub", sub)
                .with("icon", "http://api.example/icon/" + sn + ".png");
    }

    /** A device type; lamp = 1 marks what "all lights off" switches off. */
    private static CloudState.Row type(int id, String name, String sn, int devtype, int hascontrol, int lamp) {
        return new CloudState.Row().with("id", id).with("catname", name).with("sn", sn).with("devtype", devtype)
                .with("hascontrol", hascontrol).with("lamp", lamp).with("default_name", name).with("pid", 0)
                .with("icon", "").with("guide", "").with("guide_image", "").with("url", "").with("hasmore", 0)
                .with("moreurl", "").with("color_guide", "").with("install_tips", "").with("share_tips", "")
                .with("needserial", 0);
    }

    private static Map<String, Object> commands(String on, String off) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("on", new CloudState.Row().with("url", "/dev/switch").with("payload", on)
                .with("query", new CloudState.Row().with("Mtype", "2")));
        c.put("off", new CloudState.Row().with("url", "/dev/switch").with("payload", off)
                .with("query", new CloudState.Row().with("Mtype", "2")));
        return c;
    }

    void register(CloudServer server) {
        cover = server.serve("/cover/gateway.png", picture());
        server.on("Device", "Catlist", form -> catalogue);
        server.on("Device", "Index", this::index);
        server.on("Device", "Control", this::control);
        server.on("Device", "ShutdownLamps", this::shutdownLamps);
        server.on("Device", "Update", this::update);
        server.on("Device", "deleteconfirm", form -> new CloudState.Row()
                .with("message", "删除“" + device(form, form.get("devid")).str("devname") + "”后，与它有关的记录一并删除")
                .with("dev_id", device(form, form.get("devid")).get("devid")));
        server.on("Device", "Log", this::log);
        server.on("Device", "DeleteLog", form -> {
            device(form, form.get("devid")).remove("log");
            return 1;
        });
        server.on("Device", "GetProperty", this::getProperty);
        server.on("Device", "UpdateProperty", this::updateProperty);
        server.on("Gateway", "GetVersion", form -> device(form, form.get("gid")).str("version"));
        server.on("Room", "List", form -> CloudState.of(state.rooms, owner(form)));
        server.on("Room", "Add", this::addRoom);
        server.on("Room", "Update", this::renameRoom);
        server.on("Room", "Delete", this::deleteRoom);
    }

    /** Whose home the call is about: the shared account in "shareid", else the caller's own. */
    private String owner(Map<String, String> form) throws CloudServer.ApiError {
        String uid = state.caller(form).str("uid");
        String share = form.get("shareid");
        return share != null && !share.isEmpty() && state.users.containsKey(share) ? share : uid;
    }

    private CloudState.Row device(Map<String, String> form, String devid) throws CloudServer.ApiError {
        for (CloudState.Row d : CloudState.of(state.devices, owner(form)))
            if (String.valueOf(d.get("devid")).equals(devid))
                return d;
        throw new CloudServer.ApiError(20001, "设备不存在");
    }

    private String roomName(String uid, Object rid) {
        for (CloudState.Row r : CloudState.of(state.rooms, uid))
            if (String.valueOf(r.get("rid")).equals(String.valueOf(rid)))
                return r.str("roomname");
        return "";
    }

    private Object index(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        List<CloudState.Row> devices = new ArrayList<>();
        List<CloudState.Row> gateways = new ArrayList<>();
        int lampsOn = 0, lampsOff = 0, power = 0;
        for (CloudState.Row d : CloudState.of(state.devices, uid)) {
            CloudState.Row row = new CloudState.Row();
            row.putAll(d);
            row.remove("log");
            row.put("roomname", roomName(uid, d.get("roomid")));
            CloudState.Row type = product(d.str("sn"));
            if (type != null && type.get("command") != null)
                row.put("deviceListMsg", Integer.valueOf(1).equals(d.get("on")) ? "已开启" : "已关闭");
            // An appliance of the house: online and its status word as its push reports them (ApplianceCalls.push).
            Appliances.Appliance appliance = Appliances.home().get(d.str("openid"));
            if (appliance != null) {
                String word = ApplianceCalls.statusWord(appliance);
                row.put("online", appliance.online ? 1 : 0);
                row.put("statusname", word);
                row.put("deviceListMsg", word);
            }
            devices.add(row);
            if (type != null && Integer.valueOf(2).equals(type.get("devtype")))
                gateways.add(row.with("cover", cover));
            if (type != null && Integer.valueOf(1).equals(type.get("lamp"))) {
                if (Integer.valueOf(1).equals(d.get("on"))) {
                    lampsOn++;
                    power += d.get("power") == null ? 0 : ((Number) d.get("power")).intValue();
                } else {
                    lampsOff++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devices", devices);
        data.put("gateways", gateways);
        data.put("warningSetting", state.warning(uid));
        data.put("lampStatus", new CloudState.Row().with("on", lampsOn).with("off", lampsOff).with("power", power));
        return data;
    }

    /** A plain 64x64 PNG. */
    private static byte[] picture() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** args carries the device (destid) and the payload of one of its type's commands. */
    private Object control(Map<String, String> form) throws CloudServer.ApiError {
        Map<String, Object> args = gson.fromJson(form.get("args"), new TypeToken<Map<String, Object>>() {
        }.getType());
        if (args == null)
            throw new CloudServer.ApiError(20002, "参数错误");
        CloudState.Row device = device(form, String.valueOf(args.get("destid")));
        CloudState.Row type = product(device.str("sn"));
        if (type == null || type.get("command") == null)
            throw new CloudServer.ApiError(20003, "该设备不支持控制");
        Map<?, ?> commands = (Map<?, ?>) type.get("command");
        for (String which : new String[]{"on", "off"}) {
            CloudState.Row command = (CloudState.Row) commands.get(which);
            Object channel = device.get("channel");
            String payload = command.str("payload");
            if (channel != null && ((Number) channel).intValue() != 0)
                payload = payload.replace("[1]", "[" + channel + "]");
            if (payload.equals(args.get("payload"))) {
                setOn(device, which.equals("on") ? 1 : 0);
                return 1;
            }
        }
        throw new CloudServer.ApiError(20004, "未知的控制命令");
    }

    private void setOn(CloudState.Row device, int on) {
        device.put("on", on);
        List<CloudState.Row> list = (List<CloudState.Row>) device.get("log");
        if (list == null)
            device.put("log", list = new ArrayList<>());
        Date now = new Date();
        list.add(0, new CloudState.Row().with("name", device.str("devname")).with("message", on == 1 ? "开启" : "关闭")
                .with("time", new SimpleDateFormat("HH:mm", Locale.CHINA).format(now))
                .with("day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now)));
    }

    private Object shutdownLamps(Map<String, String> form) throws CloudServer.ApiError {
        int count = 0;
        for (CloudState.Row d : CloudState.of(state.devices, owner(form))) {
            CloudState.Row type = product(d.str("sn"));
            if (type != null && Integer.valueOf(1).equals(type.get("lamp")) && !Integer.valueOf(0).equals(d.get("on"))) {
                setOn(d, 0);
                count++;
            }
        }
        return count + "个灯已关闭";
    }

    /** Rename (name), move (roomid) or remove (status -1) one device. */
    private Object update(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row device = device(form, form.get("devid"));
        if ("-1".equals(form.get("status"))) {
            CloudState.of(state.devices, owner(form)).remove(device);
            return 1;
        }
        if (form.get("name") != null) {
            if (form.get("name").trim().isEmpty())
                throw new CloudServer.ApiError(20005, "设备名称不能为空");
            device.put("devname", form.get("name").trim());
        }
        if (form.get("roomid") != null) {
            if (roomName(owner(form), form.get("roomid")).isEmpty())
                throw new CloudServer.ApiError(20006, "房间不存在");
            device.put("roomid", Integer.parseInt(form.get("roomid")));
        }
        return 1;
    }

    /**
     * The device's log, newest first, grouped by day, perPage entries from page "paging"; allRows is the
     * number of all its entries (the app counts the entries it holds against it to know whether more pages exist).
     */
    private Object log(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row device = device(form, form.get("devid"));
        List<CloudState.Row> all = (List<CloudState.Row>) device.get("log");
        int page = Integer.parseInt(form.getOrDefault("paging", "1"));
        int per = Integer.parseInt(form.getOrDefault("perPage", "15"));
        List<CloudState.Row> days = new ArrayList<>();
        if (all == null)
            return new CloudServer.Page(days, 0);
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            CloudState.Row entry = all.get(i);
            CloudState.Row day = days.isEmpty() ? null : days.get(days.size() - 1);
            if (day == null || !day.str("date").equals(entry.str("day"))) {
                day = new CloudState.Row().with("date", entry.str("day")).with("week", "").with("list", new ArrayList<>());
                days.add(day);
            }
            ((List<Object>) day.get("list")).add(entry);
        }
        return new CloudServer.Page(days, all.size());
    }

    /** "power" of every lamp of the home (0 until set). */
    private Object getProperty(Map<String, String> form) throws CloudServer.ApiError {
        String property = form.get("propertyName");
        List<CloudState.Row> rows = new ArrayList<>();
        for (CloudState.Row d : CloudState.of(state.devices, owner(form))) {
            CloudState.Row type = product(d.str("sn"));
            if (type != null && Integer.valueOf(1).equals(type.get("lamp")))
                rows.add(new CloudState.Row().with("devid", d.get("devid")).with("devname", d.get("devname"))
                        .with(property, d.containsKey(property) ? d.get(property) : 0));
        }
        return rows;
    }

    private Object updateProperty(Map<String, String> form) throws CloudServer.ApiError {
        String property = form.get("propertyName");
        List<Map<String, Object>> values = gson.fromJson(form.get("upValue"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        if (property == null || values == null)
            throw new CloudServer.ApiError(20002, "参数错误");
        for (Map<String, Object> v : values)
            device(form, String.valueOf(((Number) v.get("devid")).intValue())).put(property, ((Number) v.get(property)).intValue());
        return "ok";
    }

    private void checkRoomName(String uid, String name, Object exceptRid) throws CloudServer.ApiError {
        if (name == null || name.trim().isEmpty())
            throw new CloudServer.ApiError(30001, "房间名称不能为空");
        for (CloudState.Row r : CloudState.of(state.rooms, uid))
            if (r.str("roomname").equals(name.trim()) && !String.valueOf(r.get("rid")).equals(String.valueOf(exceptRid)))
                throw new CloudServer.ApiError(30002, "房间名称已存在");
    }

    private Object addRoom(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        checkRoomName(uid, form.get("roomname"), null);
        int rid = state.newId();
        CloudState.of(state.rooms, uid).add(new CloudState.Row().with("rid", rid).with("roomname", form.get("roomname").trim()));
        return rid;
    }

    private CloudState.Row room(String uid, String rid) throws CloudServer.ApiError {
        for (CloudState.Row r : CloudState.of(state.rooms, uid))
            if (String.valueOf(r.get("rid")).equals(rid))
                return r;
        throw new CloudServer.ApiError(30003, "房间不存在");
    }

    private Object renameRoom(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        CloudState.Row room = room(uid, form.get("rid"));
        checkRoomName(uid, form.get("roomname"), room.get("rid"));
        room.put("roomname", form.get("roomname").trim());
        return 1;
    }

    /** A room holding devices is not deleted. */
    private Object deleteRoom(Map<String, String> form) throws CloudServer.ApiError {
        String uid = owner(form);
        CloudState.Row room = room(uid, form.get("rid"));
        for (CloudState.Row d : CloudState.of(state.devices, uid))
            if (String.valueOf(d.get("roomid")).equals(String.valueOf(room.get("rid"))))
                throw new CloudServer.ApiError(30004, "请先移出房间内的设备");
        CloudState.of(state.rooms, uid).remove(room);
        return 1;
    }
}
