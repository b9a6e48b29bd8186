/*
 * Connect request naming one device by id, serialized under device_connect_req.
 */
package com.galdarix.uhome.protocol.request;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;

public class DeviceConnectReq extends BasicDeviceReq {

    public DeviceConnectReq() {

    }

    /**
     * Goes through the parent constructor, which assigns the id directly rather than through
     * setDevId, so no emptiness check runs here.
     */
    public DeviceConnectReq(String devId) {
        super(devId);
    }

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("device_connect_req", Json.toJson(this));
        return builder.toJsonString();
    }

    @Override
    public String toString() {
        return "DeviceConnectReq{" +
                "sn=" + getSn() + ", " +
                "devId=" + getDevId() +
                "}";
    }
}
