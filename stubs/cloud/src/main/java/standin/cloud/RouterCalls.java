// Stand-in for the home router (its LuCI pages at http://192.168.3.254/cgi-bin/luci/login/...): one
// router kept in memory -- set-up wizard, WAN mode, Wi-Fi 2.4/5 GHz, guest network, attached devices
// with rate limits, blacklist, ad filter, diagnosis, firmware upgrade, admin password -- changed by
// the set pages. Pages answer bare JSON (success 0 = done) as the router does.
package standin.cloud;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudState.Row;

public class RouterCalls {
    private static final String PAGE = "/cgi-bin/luci/login/";
    private final CloudState state;
    private final Gson gson = new Gson();

    /** Whether the WAN cable is plugged in, and the WAN mode the router detects on it before set-up. */
    public boolean cableIn;
    public String detectedProto;
    /** Set-up done (set_wizard); the WAN settings: proto, ipaddr, netmask, gateway, dns1, dns2, username, password. */
    public boolean configured;
    public Row wan;
    /** The radios as get_wireless answers them: wifi0 (2.4 GHz) and wifi1 (5 GHz), each with a "wifi-iface" list. */
    public Map<String, Object> wifi0, wifi1;
    /** The guest network: enabled (0/1), ssid, hidden, encryption, key. */
    public Row guest;
    /** Attached devices (hostname, macaddr, ipaddr, nickname, iface, upload, download, up_rate, down_rate, online). */
    public final List<Row> devices = new ArrayList<>();
    /** Blacklisted devices (host, macaddr); they get no access and are not listed as attached. */
    public final List<Row> blacklist = new ArrayList<>();
    public String adbEnabled;
    public int adbNumber;
    public String curVer, newVer;
    /** Firmware upgrade: 0 idle, 1 downloading, 2 flashing. */
    public int upgradeStep;
    public String adminPassword;
    public long bootedAt;

    RouterCalls(CloudState state) {
        this.state = state;
        reset();
    }

    /** Factory settings. Attached devices stay attached (they are not settings); the firmware stays. */
    public void reset() {
        cableIn = true;
        detectedProto = "pppoe";
        configured = false;
        wan = new Row().with("proto", "dhcp");
        wifi0 = radio("wifi0", "11ng", "Router_24G");
        wifi1 = radio("wifi1", "11ac", "Router_5G");
        guest = new Row().with("enabled", 0).with("ssid", "Router_Guest").with("hidden", "0").with("encryption", "psk-mixed").with("key", "");
        blacklist.clear();
        adbEnabled = "0";
        adbNumber = 0;
        if (curVer == null) {
            curVer = "1.0.2";
            newVer = "1.0.3";
        }
        upgradeStep = 0;
        adminPassword = "admin";
        bootedAt = System.currentTimeMillis();
    }

    private static Row radio(String device, String hwmode, String ssid) {
        Row iface = new Row().with("device", device).with("mode", "ap").with("ssid", ssid)
                .with("encryption", "none").with("key", "").with("hidden", "0").with("usemode", "host");
        List<Row> ifaces = new ArrayList<>();
        ifaces.add(iface);
        return new Row().with("hwmode", hwmode).with("txpower", "20").with("disabled", "0").with("country", "CN")
                .with("htmode", "HT40").with("channel", "auto").with("wifi-iface", ifaces);
    }

    void register(CloudServer server) {
        page(server, "get_wizard", form -> ok().with("link", cableIn ? "up" : "down").with("type", configured ? wan.str("proto") : detectedProto));
        page(server, "set_wizard", this::setWizard);
        page(server, "get_router", form -> routerInfo());
        page(server, "get_status", form -> ok().with("enabled_2g", on(wifi0)).with("enabled_5g", on(wifi1))
                .with("cur_ver", curVer).with("new_ver", newVer).with("attached_num", attached().size())
                .with("proto", wan.str("proto")).with("adb_enabled", adbEnabled).with("guest_enabled", guestOn() ? "1" : "0"));
        page(server, "get_internet", form -> {
            Row info = ok();
            info.putAll(wan);
            return info;
        });
        page(server, "get_wireless", form -> ok().with("wifi0", wifi0).with("wifi1", wifi1));
        page(server, "set_wireless", this::setWireless);
        page(server, "get_guest", form -> {
            List<Row> list = new ArrayList<>();
            if (guestOn())
                list.add(new Row().with("device", "wifi0").with("mode", "ap").with("ssid", guest.get("ssid")).with("encryption", guest.get("encryption"))
                        .with("key", guest.get("key")).with("hidden", guest.get("hidden")).with("usemode", "guest"));
            return ok().with("guestwifis", list);
        });
        page(server, "set_guest", this::setGuest);
        page(server, "get_device_status", form -> ok().with("list", attached()));
        page(server, "get_anirub", form -> ok().with("enabled", "1").with("list", blacklist));
        page(server, "set_anirub", this::setBlacklist);
        page(server, "set_device_ratelimit", this::setRateLimit);
        page(server, "get_adblock", form -> ok().with("adb_enabled", adbEnabled).with("adb_number", adbNumber));
        page(server, "set_adblock", form -> {
            String enabled = json(form).str("adb_enabled");
            if (!"0".equals(enabled) && !"1".equals(enabled))
                return fail(1, "adb_enabled must be 0 or 1");
            adbEnabled = enabled;
            return ok().with("adb_enabled", adbEnabled).with("adb_number", adbNumber);
        });
        page(server, "get_diag", form -> new Row().with("success", "0").with("result", online() ? "1" : "0"));
        page(server, "set_password", form -> {
            Row in = json(form);
            if (!adminPassword.equals(in.str("old_password")))
                return fail(140, "原密码错误");
            if (!validAdmin(in.str("new_password")))
                return fail(1, "密码格式错误");
            adminPassword = in.str("new_password");
            return ok();
        });
        page(server, "set_autoupgrade", form -> {
            if (curVer.equals(newVer))
                return fail(1, "已是最新版本");
            upgradeStep = 1;
            return ok();
        });
        page(server, "get_upgradestatus", form -> {
            Row answer = ok().with("step", upgradeStep);
            if (upgradeStep == 1) { // the image is downloaded by the next look: flashing starts
                upgradeStep = 2;
                curVer = newVer;
            }
            return answer;
        });
        page(server, "reboot", form -> {
            bootedAt = System.currentTimeMillis();
            return ok();
        });
        page(server, "reset_to_default", form -> {
            reset();
            return ok();
        });
    }

    private void page(CloudServer server, String name, CloudServer.Action action) {
        server.on("path", PAGE + name, form -> new CloudServer.Bare(action.run(form)));
    }

    private static Row ok() {
        return new Row().with("success", 0).with("message", "ok");
    }

    private static Row fail(int code, String message) {
        return new Row().with("success", code).with("message", message);
    }

    private Row json(Map<String, String> form) {
        String body = form.get("postjson");
        Row row = body == null ? null : gson.fromJson(body, Row.class);
        return row == null ? new Row() : row;
    }

    /** On the internet: cable in, set up, and the WAN settings complete for their mode. */
    private boolean online() {
        return cableIn && configured && wanError(wan) == null;
    }

    private static String on(Map<String, Object> radio) {
        return "0".equals(String.valueOf(radio.get("disabled"))) ? "1" : "0";
    }

    private boolean guestOn() {
        return "1".equals(intText(guest.get("enabled")));
    }

    /** Gson reads JSON numbers as doubles: 1.0 -> "1". */
    private static String intText(Object v) {
        return v instanceof Number ? String.valueOf(((Number) v).intValue()) : String.valueOf(v);
    }

    private List<Row> attached() {
        List<Row> list = new ArrayList<>();
        for (Row d : devices)
            if (blocked(d.str("macaddr")) == null)
                list.add(d);
        return list;
    }

    private Row blocked(String mac) {
        for (Row b : blacklist)
            if (b.str("macaddr").equalsIgnoreCase(mac))
                return b;
        return null;
    }

    private Row routerInfo() {
        List<Row> on = attached();
        long up = 0, down = 0;
        for (Row d : on) {
            up += kb(d.str("up_rate"));
            down += kb(d.str("down_rate"));
        }
        long minutes = (System.currentTimeMillis() - bootedAt) / 60000;
        List<String> dns = new ArrayList<>();
        if (wan.get("dns1") != null)
            dns.add(wan.str("dns1"));
        return ok().with("link", online()).with("connected", online() ? "1" : "0")
                .with("up_rate", up + "KB/s").with("down_rate", down + "KB/s").with("attached_num", on.size())
                .with("uptime", "day:" + minutes / 1440 + ",hour:" + minutes / 60 % 24 + ",min:" + minutes % 60)
                .with("ssid_2g", iface(wifi0).get("ssid")).with("ssid_5g", iface(wifi1).get("ssid"))
                .with("disabled_2g", wifi0.get("disabled")).with("disabled_5g", wifi1.get("disabled"))
                .with("macaddr", "D4:EE:07:3A:10:01").with("hw_info", "U-Router R1").with("sw_info", curVer)
                .with("ipaddrs", wan.get("ipaddr")).with("gwaddr", wan.get("gateway")).with("netmask", wan.get("netmask"))
                .with("dnsaddrs", dns).with("zigbee_status", 0);
    }

    private static long kb(String rate) {
        return rate == null ? 0 : Long.parseLong(rate.replaceAll("[^0-9]", "").isEmpty() ? "0" : rate.replaceAll("[^0-9]", ""));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> iface(Map<String, Object> radio) {
        return ((List<Map<String, Object>>) radio.get("wifi-iface")).get(0);
    }

    /** What is missing for the mode, or null when complete. */
    private static String wanError(Row w) {
        String proto = w.str("proto");
        if ("pppoe".equals(proto))
            return empty(w.str("username")) || empty(w.str("password")) ? "宽带账号或密码为空" : null;
        if ("static".equals(proto))
            return empty(w.str("ipaddr")) || empty(w.str("netmask")) || empty(w.str("gateway")) || empty(w.str("dns1")) ? "静态IP参数不全" : null;
        return "dhcp".equals(proto) ? null : "未知的上网方式";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean validKey(String key) {
        return key != null && key.length() >= 8 && key.length() <= 63;
    }

    private static boolean validAdmin(String pwd) {
        return pwd != null && pwd.matches("^[0-9a-zA-Z_]{6,16}$");
    }

    /** The wizard: WAN mode when given, and when given the Wi-Fi name/key (5 GHz gets "_5G") and admin password. */
    private Object setWizard(Map<String, String> form) {
        Row in = json(form);
        Row w = in.get("proto") == null ? wan : new Row(); // no WAN mode sent: the WAN settings stay
        for (String k : new String[]{"proto", "ipaddr", "netmask", "gateway", "dns1", "dns2", "username", "password"})
            if (in.get(k) != null)
                w.put(k, in.get(k));
        String error = wanError(w);
        if (error != null)
            return fail(1, error);
        if (in.get("key") != null && !validKey(in.str("key")))
            return fail(1, "Wi-Fi密码长度应为8-63位");
        if (in.get("rt_password") != null && !validAdmin(in.str("rt_password")))
            return fail(1, "管理员密码格式错误");
        wan = w;
        if (in.get("ssid") != null) {
            setIface(wifi0, in.str("ssid"), in.str("key"));
            setIface(wifi1, in.str("ssid") + "_5G", in.str("key"));
        }
        if (in.get("rt_password") != null)
            adminPassword = in.str("rt_password");
        configured = true;
        return ok();
    }

    private static void setIface(Map<String, Object> radio, String ssid, String key) {
        Map<String, Object> iface = iface(radio);
        iface.put("ssid", ssid);
        iface.put("key", key == null ? "" : key);
        iface.put("encryption", key == null ? "none" : "psk-mixed");
        radio.put("disabled", "0");
    }

    /** The whole wireless setting as get_wireless gave it, edited: each radio's first interface is checked. */
    @SuppressWarnings("unchecked")
    private Object setWireless(Map<String, String> form) {
        Row in = json(form);
        if (!(in.get("wifi0") instanceof Map) || !(in.get("wifi1") instanceof Map))
            return fail(1, "缺少无线参数");
        Map<String, Object> radio0 = (Map<String, Object>) in.get("wifi0"), radio1 = (Map<String, Object>) in.get("wifi1");
        for (Map<String, Object> radio : Arrays.asList(radio0, radio1)) {
            Map<String, Object> iface = iface(radio);
            if (empty((String) iface.get("ssid")))
                return fail(1, "Wi-Fi名称不能为空");
            if (!"none".equals(iface.get("encryption")) && !validKey((String) iface.get("key")))
                return fail(1, "Wi-Fi密码长度应为8-63位");
        }
        wifi0 = radio0;
        wifi1 = radio1;
        return ok();
    }

    private Object setGuest(Map<String, String> form) {
        Row in = json(form);
        boolean enable = "1".equals(intText(in.get("enabled")));
        if (enable && empty(in.str("ssid")))
            return fail(1, "Wi-Fi名称不能为空");
        if (enable && !"none".equals(in.str("encryption")) && !validKey(in.str("key")))
            return fail(1, "Wi-Fi密码长度应为8-63位");
        guest = new Row().with("enabled", enable ? 1 : 0).with("ssid", in.str("ssid")).with("hidden", in.str("hidden"))
                .with("encryption", in.str("encryption")).with("key", in.str("key"));
        return ok();
    }

    /** action add / del with a list of {host, macaddr}. */
    @SuppressWarnings("unchecked")
    private Object setBlacklist(Map<String, String> form) {
        Row in = json(form);
        Object list = in.get("list");
        if (!(list instanceof List))
            return fail(1, "缺少设备列表");
        for (Map<String, Object> d : (List<Map<String, Object>>) list) {
            String mac = String.valueOf(d.get("macaddr"));
            Row old = blocked(mac);
            if ("add".equals(in.str("action")) && old == null)
                blacklist.add(new Row().with("host", d.get("host")).with("macaddr", mac));
            else if ("del".equals(in.str("action")) && old != null)
                blacklist.remove(old);
            else if (!"add".equals(in.str("action")) && !"del".equals(in.str("action")))
                return fail(1, "未知操作");
        }
        return ok();
    }

    private Object setRateLimit(Map<String, String> form) {
        Row in = json(form);
        for (Row d : devices)
            if (d.str("macaddr").equalsIgnoreCase(in.str("macaddr"))) {
                d.put("upload", in.get("upload"));
                d.put("download", in.get("download"));
                if (!empty(in.str("nickname")))
                    d.put("nickname", in.get("nickname"));
                return ok();
            }
        return fail(1, "设备不存在");
    }
}
