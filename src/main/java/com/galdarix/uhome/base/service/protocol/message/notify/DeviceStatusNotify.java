/*
 * Body of a device online-state push, filled from devId, onlineState and errNo. The handler that
 * the factory names receives it on the dispatch thread.
 */
package com.galdarix.uhome.base.service.protocol.message.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;

/**
 * device_status_notify: the online state (a uSDKDeviceStatusConst name) of a device, with the error that caused it.
 */
public class DeviceStatusNotify extends BaseMessage {
    @JsonField(name = "devId")
    private String devId;

    /**
     * Kept as the raw name string; nothing here checks it against the status names.
     */
    @JsonField(name = "onlineState")
    private String onlineState;

    @JsonField(name = "errNo")
    private int errNo;

    public String getDevId() {
        return devId;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public int getErrNo() {
        return errNo;
    }

    @Override
    public String toString() {
        return "DeviceStatusNotify{" + "devId=" + devId + ", onlineState=" + onlineState + ", errNo=" + errNo + "}";
    }
}
