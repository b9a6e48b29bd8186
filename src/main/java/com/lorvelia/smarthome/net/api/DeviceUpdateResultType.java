/*
 * Gson type token for ApiResponse<Integer>, used by HaierDeviceApi.updateDevice to parse its
 * reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class DeviceUpdateResultType extends TypeToken<ApiResponse<Integer>> {
    final HaierDeviceApi api;

    DeviceUpdateResultType(final HaierDeviceApi haierDeviceApi) {
        super();
        this.api = haierDeviceApi;
    }
}
