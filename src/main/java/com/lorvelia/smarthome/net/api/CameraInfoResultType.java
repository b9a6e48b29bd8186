package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;

/**
 * Gson TypeToken subclass that captures ApiResponse<TCameraInfo> despite erasure.
 *
 * A Gson type token for a response carrying TCameraInfo.
 */
class CameraInfoResultType extends TypeToken<ApiResponse<TCameraInfo>> {
    final DeviceApi api;

    CameraInfoResultType() {
        this(null);
    }

    CameraInfoResultType(final DeviceApi deviceApi) {
        super();
        this.api = deviceApi;
    }
}
