/*
 * Gson type token that keeps ApiResponse<TStatusForWaterHeater> at runtime, so HaierDeviceApi's
 * water heater status request can parse its reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.haier.TStatusForWaterHeater;

class WaterHeaterStatusType extends TypeToken<ApiResponse<TStatusForWaterHeater>> {
    final HaierDeviceApi api;

    WaterHeaterStatusType(final HaierDeviceApi haierDeviceApi) {
        super();
        this.api = haierDeviceApi;
    }
}
