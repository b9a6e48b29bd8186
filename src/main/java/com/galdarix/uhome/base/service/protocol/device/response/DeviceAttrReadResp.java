/*
 * Typed answer to device attribute reads. MessageQueue selects it for device_attr_read_resp and
 * fills attr from the JSON field of that name, with sn and errNo inherited.
 */
package com.galdarix.uhome.base.service.protocol.device.response;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.SoftApConfigResponse;
import com.galdarix.uhome.sdk.core.protocol.message.DeviceAttr;

/**
 * Answer to device_attr_read_req: the attribute read from the device.
 */
public class DeviceAttrReadResp extends SoftApConfigResponse {
    @JsonField(name = "attr")
    private DeviceAttr attr;

    public DeviceAttr getAttr() {
        return attr;
    }

    @Override
    public String toString() {
        // Prints only attr, not sn or errNo.
        return "DeviceAttrReadResp{" + "attr=" + attr + "}";
    }
}
