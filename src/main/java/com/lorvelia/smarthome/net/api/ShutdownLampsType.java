/*
 * Gson type token for the lamp shutdown reply, which carries a String payload.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class ShutdownLampsType extends TypeToken<ApiResponse<String>> {

}
