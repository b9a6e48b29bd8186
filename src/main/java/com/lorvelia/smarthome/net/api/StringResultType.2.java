package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

/**
 * A general Gson type token for responses whose data is a string.
 */
class StringResultType extends TypeToken<ApiResponse<String>> {

}
