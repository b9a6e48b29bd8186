// Stand-in for the maker's cloud: the calls around the device link -- the name server that hands out the
// link server's address (nameserver.php, a bare {host, port}) and the gateway calls (check, bind, unbind,
// no-disturb), answered from the device rows of CloudState. A gateway is a device row with a "mac".
package standin.cloud;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.link.LinkServer;

class LinkCalls {
    private final CloudState state;

    LinkCalls(CloudState state) {
        this.state = state;
    }

    void register(CloudServer server) {
        server.on("path", "/nameserver.php", form -> nameServer());
        server.on("Gateway", "CheckIsBound", form -> {
            state.caller(form);
            return boundTo(form.get("mac")) == null ? 1 : 0;
        });
        server.on("Gateway", "Bind", this::bind);
        server.on("Gateway", "Unbind", form -> {
            Iterator<CloudState.Row> it = CloudState.of(state.devices, state.caller(form).str("uid")).iterator();
            while (it.hasNext())
                if (isGateway(it.next(), form.get("gid"))) {
                    it.remove();
                    return 1;
                }
            return 0;
        });
        server.on("Gateway", "NoDisturb", form -> {
            for (CloudState.Row row : CloudState.of(state.devices, state.caller(form).str("uid")))
                if (isGateway(row, form.get("gid"))) {
                    row.put("no_disturb", Integer.parseInt(form.get("mode")));
                    return 1;
                }
            return 0;
        });
    }

    private Object nameServer() throws CloudServer.ApiError {
        LinkServer link = LinkServer.running(state);
        if (link == null)
            throw new CloudServer.ApiError(503, "no link server");
        Map<String, Object> dns = new LinkedHashMap<>();
        dns.put("host", link.host());
        dns.put("port", link.port());
        return new CloudServer.Bare(dns);
    }

    /** The account holding the gateway with this mac, null when nobody has bound it. */
    private String boundTo(String mac) {
        for (Map.Entry<String, List<CloudState.Row>> e : state.devices.entrySet())
            for (CloudState.Row row : e.getValue())
                if (mac != null && mac.equals(row.str("mac")))
                    return e.getKey();
        return null;
    }

    private Object bind(Map<String, String> form) throws CloudServer.ApiError {
        String uid = state.caller(form).str("uid");
        String mac = form.get("addr");
        if (mac == null || mac.isEmpty())
            throw new CloudServer.ApiError(10002, "缺少网关地址");
        if (boundTo(mac) != null)
            throw new CloudServer.ApiError(20001, "该网关已被绑定");
        CloudState.Row gateway = new CloudState.Row().with("devid", state.newId()).with("mac", mac)
                .with("devname", "网关").with("sn", "gateway").with("online", 1).with("status", 1)
                .with("roomid", 0).with("no_disturb", 0);
        CloudState.of(state.devices, uid).add(gateway);
        return gateway;
    }

    private static boolean isGateway(CloudState.Row row, String gid) {
        return row.containsKey("mac") && String.valueOf(row.get("devid")).equals(gid);
    }
}
