/*
 * Body of the device change push, where one changeType applies to the whole devices list and each
 * entry is a DeviceInfo.
 */
package com.galdarix.uhome.core.service.protocol.model.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import java.util.List;
import com.galdarix.uhome.core.service.protocol.model.DeviceInfo;

/**
 * devices_change_notify: devices added, removed or changed (changeType ADD, REMOVE or CHANGE).
 */
public class DevicesChangeNotify extends BaseMessage {
    /**
     * Kept as the raw string; nothing here checks it against ADD, REMOVE or CHANGE.
     */
    @JsonField(name = "changeType")
    private String changeType;

    @JsonField(name = "devices")
    private List<DeviceInfo> devices;

    public String getChangeType() {
        return changeType;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    @Override
    public String toString() {
        return "DevicesChangeNotify{" + "changeType=" + changeType + ", devices=" + devices + "}";
    }
}
