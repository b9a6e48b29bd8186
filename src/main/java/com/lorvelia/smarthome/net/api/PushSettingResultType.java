/*
 * Gson type token for ApiResponse<Integer>, used by MessageApi.setPush to parse its reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class PushSettingResultType extends TypeToken<ApiResponse<Integer>> {
    final MessageApi api;

    PushSettingResultType(final MessageApi messageApi) {
        super();
        this.api = messageApi;
    }
}
