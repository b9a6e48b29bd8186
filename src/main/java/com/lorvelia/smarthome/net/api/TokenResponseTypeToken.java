/*
 * Gson TypeToken subclass that records the parameterized type ApiResponse<TokenInfo>, so Gson
 * keeps the TokenInfo type argument that erasure would otherwise lose.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;

class TokenResponseTypeToken extends TypeToken<ApiResponse<TokenInfo>> {
    final ThirdPartyBindApi owner;

    TokenResponseTypeToken(ThirdPartyBindApi owner) {
        super();
        this.owner = owner;
    }
}
