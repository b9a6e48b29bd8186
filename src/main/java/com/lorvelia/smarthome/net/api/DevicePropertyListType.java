/*
 * Gson type token that decodes an ApiResponse holding a list of TDeviceProperty entries.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.device.TDeviceProperty;

import java.util.List;

class DevicePropertyListType extends
		TypeToken<ApiResponse<List<TDeviceProperty>>> {

}
