/*
 * Gson type token that keeps ApiResponse<TStatusForWaterCleaner> at runtime, so HaierDeviceApi's
 * water cleaner status request can parse its reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.haier.TStatusForWaterCleaner;

class WaterCleanerStatusType extends TypeToken<ApiResponse<TStatusForWaterCleaner>> {
    final HaierDeviceApi api;

    WaterCleanerStatusType(final HaierDeviceApi haierDeviceApi) {
        super();
        this.api = haierDeviceApi;
    }
}
