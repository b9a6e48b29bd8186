// Stand-in for the maker's cloud: the accounts, devices, rooms, scenes, shares and messages that the
// app's own calls create, kept in memory, and the calls that read and change them.
package standin.cloud;

import java.util.LinkedHashMap;
import java.util.Map;

public class CloudState {

    void register(CloudServer server) {
        server.on("Weather", "GetWeather", form -> weather(form.get("latitude")));
    }

    /** No weather service here: the outdoor reading follows the latitude, warmer towards the equator. */
    private Object weather(String latitude) {
        double lat = latitude == null || latitude.isEmpty() ? 0 : Math.abs(Double.parseDouble(latitude));
        Map<String, Object> outside = new LinkedHashMap<>();
        outside.put("temp", (int) Math.round(30 - lat / 2));
        outside.put("pm", 35);
        outside.put("pmlevel", 1);
        Map<String, Object> weather = new LinkedHashMap<>();
        weather.put("outside", outside);
        weather.put("needSwitch", 0);
        return weather;
    }
}
