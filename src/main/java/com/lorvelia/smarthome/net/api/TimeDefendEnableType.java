/*
 * Gson type token for the reply when enabling timed defence, which carries an Integer payload.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class TimeDefendEnableType extends TypeToken<ApiResponse<Integer>> {

}
