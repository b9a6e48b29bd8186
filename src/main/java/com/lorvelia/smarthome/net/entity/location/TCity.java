package com.lorvelia.smarthome.net.entity.location;

import java.io.Serializable;

/**
 * A city in the picker: name, the index letter (or group title) and its province.
 */
public class TCity implements Serializable {
    private String name;
    private String index;
    private String provinceName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
