/*
 * Gson type token that keeps ApiResponse<TRegisterInfo> at runtime, letting
 * ThirdPartyBindApi.bindThirdparty parse its reply.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.camera.TRegisterInfo;

class RegisterInfoType extends TypeToken<ApiResponse<TRegisterInfo>> {
    final ThirdPartyBindApi api;

    RegisterInfoType(final ThirdPartyBindApi thirdPartyBindApi) {
        super();
        this.api = thirdPartyBindApi;
    }
}
