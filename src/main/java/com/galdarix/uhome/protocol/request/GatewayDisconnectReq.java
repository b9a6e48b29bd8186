/*
 * Gateway disconnect request carrying only a token, wrapped under gateway_disconnect_req by
 * toRequestJson. Its toString shows sn and the token.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

public class GatewayDisconnectReq extends BaseRequest {

    @JsonField(name = "token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Rejects both null and empty tokens, so the field can be null only until the first
        // successful set.
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("token should not be null");
        }
        this.token = token;
    }

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("gateway_disconnect_req", Json.toJson(this));
        return builder.toJsonString();
    }

    @Override
    public String toString() {
        return "GatewayDisconnectReq{" +
                "sn=" + getSn() +
                ", token=" + token +
                "}";
    }
}
