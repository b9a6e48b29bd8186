// Stand-in for the appliances of the house that the device SDK and the maker's appliance cloud reach:
// each one's id, type, network state and attributes, kept in memory and shared by both stand-ins.
package standin.usdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Appliances {

    /** One appliance: its id (the MAC the SDK reports), its type id (uplusId) and its attributes. */
    public static class Appliance {
        public final String devId;
        public final String uplusId;
        /** Attribute name to value (Boolean, Integer or String), as the appliance reports them. */
        public final Map<String, Object> attrs = new LinkedHashMap<>();
        /** Waiting to be told the Wi-Fi by SmartLink (the user pressed its configuration key). */
        public boolean pairing;
        /** On the home network: the Wi-Fi it joined and the address it got. */
        public String ssid;
        public String ip;
        public boolean online = true;

        public Appliance(String devId, String uplusId) {
            this.devId = devId;
            this.uplusId = uplusId;
        }

        public Appliance with(String name, Object value) {
            attrs.put(name, value);
            return this;
        }

        public synchronized Object get(String name) {
            return attrs.get(name);
        }

        public synchronized void set(String name, Object value) {
            attrs.put(name, value);
        }
    }

    private static final Appliances HOME = new Appliances();
    private final Map<String, Appliance> byId = new LinkedHashMap<>();

    /** The appliances of this house. */
    public static Appliances home() {
        return HOME;
    }

    public synchronized Appliance add(Appliance appliance) {
        byId.put(appliance.devId, appliance);
        return appliance;
    }

    public synchronized Appliance get(String devId) {
        return devId == null ? null : byId.get(devId);
    }

    public synchronized void clear() {
        byId.clear();
    }

    /** The first appliance waiting for SmartLink, or null. */
    public synchronized Appliance pairing() {
        for (Appliance a : byId.values())
            if (a.pairing)
                return a;
        return null;
    }

    /** The appliances on the home network. */
    public synchronized List<Appliance> joined() {
        List<Appliance> list = new ArrayList<>();
        for (Appliance a : byId.values())
            if (a.ip != null)
                list.add(a);
        return list;
    }
}
