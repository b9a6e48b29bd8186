package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.BaseResponse;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;

class TokenResponseTypeToken extends TypeToken<BaseResponse<TokenInfo>> {
    final TokenApi owner;

    TokenResponseTypeToken(TokenApi owner) {
        super();
        this.owner = owner;
    }
}
