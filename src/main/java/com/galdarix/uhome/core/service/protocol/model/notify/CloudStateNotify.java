/*
 * Body of the cloud state push, holding the state string as sent, with no check of its values
 * here.
 */
package com.galdarix.uhome.core.service.protocol.model.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;

/**
 * cloud_state_notify: the gateway (cloud) connection state.
 */
public class CloudStateNotify extends BaseMessage {
    @JsonField(name = "state")
    private String state;

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "CloudStateNotify{" + "state=" + state + "}";
    }
}
