/*
 * Disconnect request naming one device by id, serialized under device_disconnect_req.
 */
package com.galdarix.uhome.protocol.request;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;

public class DeviceDisconnectReq extends BasicDeviceReq {

    public DeviceDisconnectReq() {

    }

    /**
     * This constructor calls setDevId, unlike DeviceConnectReq's, so a null or empty id throws
     * IllegalArgumentException at construction.
     */
    public DeviceDisconnectReq(String devId) {
        setDevId(devId);
    }

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("device_disconnect_req", Json.toJson(this));
        return builder.toJsonString();
    }

    @Override
    public String toString() {
        return "DeviceDisconnectReq{" +
                "sn=" + getSn() + ", " +
                "devId=" + getDevId() +
                "}";
    }
}
