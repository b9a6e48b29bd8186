/*
 * Gson type token that keeps ApiResponse<TDeviceId> at runtime, letting
 * HaierDeviceApi.registerDevice parse the new device id from its reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.device.TDeviceId;

class DeviceRegisterResultType extends TypeToken<ApiResponse<TDeviceId>> {
    final HaierDeviceApi api;

    DeviceRegisterResultType(final HaierDeviceApi haierDeviceApi) {
        super();
        this.api = haierDeviceApi;
    }
}
