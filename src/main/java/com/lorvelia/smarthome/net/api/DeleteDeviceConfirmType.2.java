package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.router.TDeleteDeviceConfirm;

/**
 * A Gson type token for a response carrying TDeleteDeviceConfirm.
 */
class DeleteDeviceConfirmType extends
		TypeToken<ApiResponse<TDeleteDeviceConfirm>> {

}
