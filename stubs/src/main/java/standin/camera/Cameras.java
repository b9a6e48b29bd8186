// Stand-in for the cameras themselves and their makers' clouds (Ezviz, Lechange; not reachable from here):
// the cameras in reach, what each one knows (verify code, Wi-Fi joined, online, the cloud account it is
// bound to, its SD card, its alarms) as the SDK stand-ins change it. Tests put cameras here; the SDK calls
// the app makes find, configure and bind them. A cloud account is the access token the app holds.
package standin.camera;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cameras {

    public static final String EZVIZ = "ezviz";
    public static final String LECHANGE = "lechange";

    /** One alarm a camera raised: id, name, type, time "yyyy-MM-dd HH:mm:ss", picture url, read flag. */
    public static class Alarm {
        public String id;
        public String name;
        /** The kind of alarm as the Lechange cloud numbers it: 1 a picture change (motion detection, what
         *  these cameras raise unless a test says otherwise). */
        public int type = 1;
        public String time;
        public String picUrl;
        public boolean read;
    }

    public static class Camera {
        public String serial;
        public String verifyCode;
        public String maker;
        public String model = "C6C";
        public String version = "V5.2.4 build 180109";
        /** The Wi-Fi the camera joined ("" while it waits for a configuration). */
        public String ssid = "";
        public boolean online;
        /** The cloud account (access token) the camera is bound to, null when free. */
        public String owner;
        public String name;
        public int defence;
        public int videoLevel = 1;
        /** SD card: -1 none, 0 normal, 1 not formatted, 3 formatting. */
        public int sdStatus = 0;
        public String direction = "normal";
        public final List<Alarm> alarms = new ArrayList<>();
        /** Last PTZ command the camera turned by, and whether its picture is flipped. */
        public String lastPtz;
        public boolean flipped;
    }

    /** Cameras in reach, by serial. */
    public static final Map<String, Camera> all = new LinkedHashMap<>();
    /** The home Wi-Fi the phone is on: a camera joins it only with this password. */
    public static String homeSsid;
    public static String homePassword;

    public static synchronized Camera add(String serial, String verifyCode, String maker) {
        Camera c = new Camera();
        c.serial = serial;
        c.verifyCode = verifyCode;
        c.maker = maker;
        c.name = serial;
        all.put(serial, c);
        return c;
    }

    public static synchronized Camera find(String serial) {
        return serial == null ? null : all.get(serial);
    }

    /** A camera waiting for its Wi-Fi hears ssid/password: with the home network's password it joins and goes online. */
    public static synchronized List<Camera> hearWifi(String ssid, String password, String maker) {
        List<Camera> joined = new ArrayList<>();
        for (Camera c : all.values()) {
            if (c.maker.equals(maker) && !c.online && c.ssid.isEmpty() && ssid != null
                    && ssid.equals(homeSsid) && password != null && password.equals(homePassword)) {
                c.ssid = ssid;
                c.online = true;
                joined.add(c);
            }
        }
        return joined;
    }

    /** Cameras of a maker on the home network. */
    public static synchronized List<Camera> onNetwork(String maker) {
        List<Camera> found = new ArrayList<>();
        for (Camera c : all.values()) {
            if (c.maker.equals(maker) && c.online) {
                found.add(c);
            }
        }
        return found;
    }

    public static synchronized void reset() {
        all.clear();
        homeSsid = null;
        homePassword = null;
    }
}
