package com.lorvelia.smarthome.net.entity.weather;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.Map;

/**
 * Weather call on the Weather module: outdoor weather at the given position, and the indoor
 * reading of the account's sensor.
 */
public class TWeatherApi extends RequestFactory {

    public void getWeatherInfo(String latitude, String longitude, ResponseListener<Weather> listener) {
        Map<String, String> params = createPublicParamter("Weather", "GetWeather");
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);
        createGetRequest(params, new TypeToken<ApiResponse<Weather>>() {
        }.getType(), listener).execute();
    }
}
