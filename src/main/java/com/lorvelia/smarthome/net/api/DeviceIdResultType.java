package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.device.TDeviceId;

/**
 * Gson TypeToken subclass that captures ApiResponse<TDeviceId> despite erasure.
 *
 * A Gson type token for a response carrying a TDeviceId.
 */
class DeviceIdResultType extends TypeToken<ApiResponse<TDeviceId>> {
    final DeviceApi api;

    DeviceIdResultType() {
        this(null);
    }

    DeviceIdResultType(final DeviceApi deviceApi) {
        super();
        this.api = deviceApi;
    }
}
