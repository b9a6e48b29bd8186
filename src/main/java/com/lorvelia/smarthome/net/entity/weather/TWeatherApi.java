package com.lorvelia.smarthome.net.entity.weather;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.Map;

/**
 * Weather call on the Weather module: outdoor weather of the user's city (MainFragment hands the
 * city and the user id), and the indoor reading of the account's sensor.
 */
public class TWeatherApi extends RequestFactory {

    public void getWeatherInfo(String city, String userId, ResponseListener<Weather> listener) {
        Map<String, String> params = createPublicParamter("Weather", "GetWeather");
        params.put("city", city);
        params.put("uid", userId);
        CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);
        createGetRequest(params, new TypeToken<ApiResponse<Weather>>() {
        }.getType(), listener).execute();
    }
}
