// Stand-in for the maker's cloud: the calls of the start screens (weather of a city, the device
// token report), answered from CloudState.
package standin.cloud;

import java.util.Map;

class HomeCalls {
    private final CloudState state;

    HomeCalls(CloudState state) {
        this.state = state;
    }

    void register(CloudServer server) {
        server.on("Weather", "GetWeather", this::weather);
        server.on("User", "SetDeviceToken", this::pushToken);
        server.on("User", "ReportOsType", form -> state.caller(form).with("appostype", form.get("appostype")).get("uid"));
    }

    /** The push token of the device goes to the account; uid 0 (at log out) takes it from every account. */
    private Object pushToken(Map<String, String> form) throws CloudServer.ApiError {
        for (CloudState.Row user : state.users.values())
            if (form.get("device_token") != null && form.get("device_token").equals(user.get("device_token")))
                user.remove("device_token");
        if (!"0".equals(form.get("uid")))
            state.caller(form).with("device_token", form.get("device_token"));
        return form.get("uid");
    }

    /** The outdoor reading the weather service holds for the city; none for a city it doesn't know. */
    private Object weather(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row outside = state.weather.get(form.get("city"));
        if (outside == null)
            throw new CloudServer.ApiError(404, "暂无" + form.get("city") + "的天气");
        CloudState.Row weather = new CloudState.Row().with("outside", outside).with("needSwitch", 0);
        return weather;
    }
}
