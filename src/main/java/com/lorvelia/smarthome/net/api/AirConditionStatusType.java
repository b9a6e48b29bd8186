/*
 * Gson type token that keeps ApiResponse<TStatusForAirCondition> at runtime, so HaierDeviceApi's
 * air condition status request can parse its reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.haier.TStatusForAirCondition;

class AirConditionStatusType extends TypeToken<ApiResponse<TStatusForAirCondition>> {
    final HaierDeviceApi api;

    AirConditionStatusType(final HaierDeviceApi haierDeviceApi) {
        super();
        this.api = haierDeviceApi;
    }
}
