package com.lorvelia.smarthome.scene.build;

import java.io.Serializable;

/**
 * One condition of a trigger device: type 4 is a weekly time ("1" + week mask + HHmm), 5 a daily
 * time (HHmm), 6 a date time; value holds the encoded time.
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
