/*
 * Gson type token that keeps ApiResponse<TOperateInfo> at runtime, letting
 * HaierDeviceApi.operateDevice parse the operation result from its reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

class OperateInfoResultType extends TypeToken<ApiResponse<TOperateInfo>> {
    final HaierDeviceApi api;

    OperateInfoResultType(final HaierDeviceApi haierDeviceApi) {
        super();
        this.api = haierDeviceApi;
    }
}
