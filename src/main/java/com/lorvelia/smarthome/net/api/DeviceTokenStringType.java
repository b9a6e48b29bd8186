package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

/**
 * Gson TypeToken for ApiResponse<String>, used by setDeviceToken.
 */
class DeviceTokenStringType extends TypeToken<ApiResponse<String>> {
    final DeviceTokenApi this$0;

    DeviceTokenStringType(final DeviceTokenApi deviceTokenApi) {
        super();
        this.this$0 = deviceTokenApi;
    }
}
