/*
 * Gson type token for responses whose ApiResponse payload is an Integer.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class ControlDeviceType extends TypeToken<ApiResponse<Integer>> {

}
