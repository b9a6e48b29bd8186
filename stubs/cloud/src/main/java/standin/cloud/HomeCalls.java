// Stand-in for the maker's cloud: the calls of the start screens (weather, device categories,
// rooms, the home page), answered from CloudState.
package standin.cloud;

import java.util.LinkedHashMap;
import java.util.Map;

class HomeCalls {
    private final CloudState state;

    HomeCalls(CloudState state) {
        this.state = state;
    }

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
