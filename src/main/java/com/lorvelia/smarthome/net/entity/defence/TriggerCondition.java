package com.lorvelia.smarthome.net.entity.defence;

import java.io.Serializable;

/**
 * One trigger condition: type 4 is a time of day, 5 a time with weekdays; value holds it as text.
 */
public class TriggerCondition implements Serializable {
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
