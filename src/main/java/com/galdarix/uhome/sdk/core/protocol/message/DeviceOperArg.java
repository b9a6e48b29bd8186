/*
 * One operation argument held as a name string and a value string, written into requests. It has
 * setters and toString but no getters.
 */
package com.galdarix.uhome.sdk.core.protocol.message;

import com.galdarix.library.json.annotation.JsonField;

/**
 * One name and value argument of a device operation.
 */
public class DeviceOperArg {
    @JsonField(name = "name")
    private String name;

    @JsonField(name = "value")
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DeviceOperArg{name=" + name + ", value=" + value + "}";
    }
}
