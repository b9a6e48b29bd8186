/*
 * Gson type token that keeps ApiResponse<TStatusForAirCleaner> at runtime, so HaierDeviceApi's air
 * cleaner status request can parse its reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.haier.TStatusForAirCleaner;

class AirCleanerStatusType extends TypeToken<ApiResponse<TStatusForAirCleaner>> {
    final HaierDeviceApi api;

    AirCleanerStatusType(final HaierDeviceApi haierDeviceApi) {
        super();
        this.api = haierDeviceApi;
    }
}
