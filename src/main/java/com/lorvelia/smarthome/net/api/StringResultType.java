package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

/**
 * Gson TypeToken subclass that captures ApiResponse<String> despite erasure.
 *
 * A general Gson type token for responses whose data is a string.
 */
class StringResultType extends TypeToken<ApiResponse<String>> {
    final DeviceApi api;

    StringResultType() {
        this(null);
    }

    StringResultType(final DeviceApi deviceApi) {
        super();
        this.api = deviceApi;
    }
}
