package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

/**
 * Gson TypeToken for ApiResponse<Integer>, the reply to Update.
 */
class DeviceUpdateResultType extends TypeToken<ApiResponse<Integer>> {
    final HaierDeviceApi this$0;

    DeviceUpdateResultType(final HaierDeviceApi haierDeviceApi) {
        super();
        this.this$0 = haierDeviceApi;
    }
}
