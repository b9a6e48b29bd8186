/*
 * One alarm of a device, holding name and value as strings; DeviceAlarmNotify carries a list of
 * them.
 */
package com.galdarix.uhome.core.service.protocol.model;

import com.galdarix.library.json.annotation.JsonField;

/**
 * One alarm of a device as name and value.
 */
public class AlarmAttr {
    @JsonField(name = "name")
    private String name;

    @JsonField(name = "value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AlarmAttr{" + "name=" + name + ", value=" + value + "}";
    }
}
