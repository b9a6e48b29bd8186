/*
 * Stop request with no fields of its own. toRequestJson wraps its serialized form under
 * server_stop_req, and toString shows only sn.
 */
package com.galdarix.uhome.protocol.request;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

public class ServerStopReq extends BaseRequest {

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("server_stop_req", Json.toJson(this));
        return builder.toJsonString();
    }

    @Override
    public String toString() {
        return "ServerStopReq{" +
                "sn=" + getSn() +
                "}";
    }
}
