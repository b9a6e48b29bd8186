/*
 * Gson type token for the shield and delay reply, which carries an Integer payload.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class SetShieldDelayType extends TypeToken<ApiResponse<Integer>> {

}
