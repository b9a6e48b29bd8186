/*
 * Gson type token for ApiResponse<String>, used by DeviceTokenApi.setDeviceToken to parse its
 * reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class DeviceTokenStringType extends TypeToken<ApiResponse<String>> {
    final DeviceTokenApi api;

    DeviceTokenStringType(final DeviceTokenApi deviceTokenApi) {
        super();
        this.api = deviceTokenApi;
    }
}
