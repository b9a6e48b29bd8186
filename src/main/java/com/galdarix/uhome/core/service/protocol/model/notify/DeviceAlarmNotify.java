/*
 * Body of the device alarm push, holding the device id and a list of AlarmAttr entries, each with
 * a name and a value.
 */
package com.galdarix.uhome.core.service.protocol.model.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import java.util.List;
import com.galdarix.uhome.core.service.protocol.model.AlarmAttr;

/**
 * device_alarm_notify: the current alarms of a device.
 */
public class DeviceAlarmNotify extends BaseMessage {
    @JsonField(name = "devId")
    private String devId;

    /**
     * Returned as held by getAlarms, so changes made through the list change this push.
     */
    @JsonField(name = "alarms")
    private List<AlarmAttr> alarms;

    public String getDevId() {
        return devId;
    }

    public List<AlarmAttr> getAlarms() {
        return alarms;
    }

    @Override
    public String toString() {
        return "DeviceAlarmNotify{" + "devId=" + devId + ", alarms=" + alarms + "}";
    }
}
