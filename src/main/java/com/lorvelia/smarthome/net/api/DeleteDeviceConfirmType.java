package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.router.TDeleteDeviceConfirm;

/**
 * Subclassing Gson's TypeToken keeps ApiResponse<TDeleteDeviceConfirm> available at runtime for
 * parsing.
 *
 * A Gson type token for a response carrying TDeleteDeviceConfirm.
 */
class DeleteDeviceConfirmType extends
		TypeToken<ApiResponse<TDeleteDeviceConfirm>> {
    final DeviceApi api;

    DeleteDeviceConfirmType() {
        this(null);
    }

    DeleteDeviceConfirmType(final DeviceApi deviceApi) {
        super();
        this.api = deviceApi;
    }
}
