/*
 * Gson type token for an unbind-gateway response whose data is an Integer.
 */
package com.lorvelia.smarthome.device.gatewayrouter;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class UnbindTypeToken extends TypeToken<ApiResponse<Integer>> {
}
