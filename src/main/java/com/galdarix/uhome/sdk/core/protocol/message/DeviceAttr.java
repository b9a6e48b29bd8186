/*
 * One attribute held as two strings, name and value. It is read from attribute responses and
 * pushes, and its setters allow building one for a request.
 */
package com.galdarix.uhome.sdk.core.protocol.message;

import com.galdarix.library.json.annotation.JsonField;

/**
 * One device attribute as name and value, in requests, responses and attribute pushes.
 */
public class DeviceAttr {
    @JsonField(name = "name")
    private String name;

    @JsonField(name = "value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DeviceAttr{name=" + name + ", value=" + value + "}";
    }
}
