/*
 * Request carrying a list of device ids. toRequestJson serializes the object with the shared Json
 * helper and puts the result under the single key connect_devices_req.
 */
package com.galdarix.uhome.protocol.request;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class ConnectDevicesReq extends BaseRequest {

    @JsonField(name = "devIds")
    private List<String> devIds;

    public List<String> getDevIds() {
        return devIds;
    }

    public void setDevIds(List<String> devIds) {

        // A null list is replaced with an empty ArrayList, so after this setter getDevIds never
        // returns null.
        if (devIds == null) {
            devIds = new ArrayList<String>();
        }

        this.devIds = devIds;
    }

    @Override
    public String toRequestJson() {

        JsonObject builder = new JsonObject();
        builder.put("connect_devices_req", Json.toJson(this));
        return builder.toJsonString();
    }
}
