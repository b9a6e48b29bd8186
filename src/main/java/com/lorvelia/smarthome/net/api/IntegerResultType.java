package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

/**
 * Gson TypeToken subclass that captures ApiResponse<Integer> despite erasure.
 *
 * A general Gson type token for responses whose data is an Integer.
 */
class IntegerResultType extends TypeToken<ApiResponse<Integer>> {
    final DeviceApi api;

    IntegerResultType() {
        this(null);
    }

    IntegerResultType(final DeviceApi deviceApi) {
        super();
        this.api = deviceApi;
    }
}
