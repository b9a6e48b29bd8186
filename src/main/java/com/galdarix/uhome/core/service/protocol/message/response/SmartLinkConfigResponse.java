package com.galdarix.uhome.core.service.protocol.message.response;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.SoftApConfigResponse;

/**
 * Answer to smartlink_config_req: the id of the device that joined the network.
 */
public class SmartLinkConfigResponse extends SoftApConfigResponse {
    @JsonField(name = "devId")
    private String devId;

    public String getDevId() {
        return devId;
    }

    @Override
    public String toString() {
        return "SmartLinkConfigResponse{" + "devId=" + devId + "}";
    }
}
