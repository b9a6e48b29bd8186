/*
 * Gson type token that lets responses decode as ApiResponse wrapping a TokenInfo.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;

class AccessTokenType extends TypeToken<ApiResponse<TokenInfo>> {

}
