/*
 * Body of the device attribute push, holding the device id and its reported attributes as
 * DeviceAttr name and value pairs.
 */
package com.galdarix.uhome.core.service.protocol.model.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import java.util.List;
import com.galdarix.uhome.sdk.core.protocol.message.DeviceAttr;

/**
 * device_attr_notify: attributes reported by a device.
 */
public class DeviceAttrNotify extends BaseMessage {
    @JsonField(name = "devId")
    private String devId;

    /**
     * Returned as held by getAttrs, not copied.
     */
    @JsonField(name = "attrs")
    private List<DeviceAttr> attrs;

    public String getDevId() {
        return devId;
    }

    public List<DeviceAttr> getAttrs() {
        return attrs;
    }

    @Override
    public String toString() {
        return "DeviceAttrNotify{" + "devId=" + devId + ", attrs=" + attrs + "}";
    }
}
