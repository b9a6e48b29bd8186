package com.galdarix.uhome.sdk.core.protocol.message;

import com.galdarix.library.json.annotation.JsonField;

/**
 * A device the gateway connection is made for: its id and uplusId.
 */
public class GatewayDevice {
    @JsonField(name = "devId")
    private String devId;

    @JsonField(name = "uplusId")
    private String uplusId;

    public GatewayDevice(String devId, String uplusId) {
        this.devId = devId;
        this.uplusId = uplusId;
    }

    @Override
    public String toString() {
        return "GatewayDevice{devId=" + devId + ", uplusId=" + uplusId + "}";
    }
}
