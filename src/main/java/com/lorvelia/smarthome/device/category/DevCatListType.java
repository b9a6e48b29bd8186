/*
 * A Gson TypeToken subclass that keeps the complete generic type ApiResponse<List<DeviceCat>> at
 * runtime, which type erasure would otherwise drop.
 */
package com.lorvelia.smarthome.device.category;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.device.DeviceCat;

import java.util.List;

class DevCatListType extends TypeToken<ApiResponse<List<DeviceCat>>> {
    final DevCatListRequest request;

    DevCatListType(DevCatListRequest request) {
        super();
        this.request = request;
    }
}
