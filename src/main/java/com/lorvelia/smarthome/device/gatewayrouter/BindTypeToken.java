/*
 * Gson type token for a bind-gateway response whose data is a TDevice.
 */
package com.lorvelia.smarthome.device.gatewayrouter;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.device.TDevice;

class BindTypeToken extends TypeToken<ApiResponse<TDevice>> {
}
