/*
 * Gson type token for a do-not-disturb response whose data is an Integer.
 */
package com.lorvelia.smarthome.device.gatewayrouter;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class NoDisturbTypeToken extends TypeToken<ApiResponse<Integer>> {
}
