/*
 * Body of the device authorisation push, filled from its token and devId fields. A NotifyHandler
 * receives it once the factory maps the push name to this class.
 */
package com.galdarix.uhome.base.service.protocol.message.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;

/**
 * device_auth_notify: a device was authorised with the given token.
 */
public class DeviceAuthNotify extends BaseMessage {
    /**
     * The token as the server sent it; nothing here checks its form.
     */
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
        return "DeviceAuthNotify{" + "token=" + token + ", devId=" + devId + "}";
    }
}
