/*
 * Body of the server token push, holding one token field that is read from JSON by name.
 */
package com.galdarix.uhome.base.service.protocol.message.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;

/**
 * server_token_notify: a token pushed by the server.
 */
public class ServerTokenNotify extends BaseMessage {
    @JsonField(name = "token")
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ServerTokenNotify{" + "token=" + token + "}";
    }
}
