/*
 * Body of the device binding push, with token and devId read by field name. The handler that the
 * factory names for it receives it on the dispatch thread.
 */
package com.galdarix.uhome.core.service.protocol.model.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;

/**
 * device_token_notify: a device was bound with the given token.
 */
public class DeviceTokenNotify extends BaseMessage {
    @JsonField(name = "token")
    private String token;

    @JsonField(name = "devId")
    private String devId;

    public String getToken() {
        return token;
    }

    public String getDevId() {
        return devId;
    }

    @Override
    public String toString() {
        return "DeviceTokenNotify{" + "token=" + token + ", devId=" + devId + "}";
    }
}
