/*
 * Serializable pair of an int device id and a push_on_off string, set and read only through
 * setters and getters, with no constructor arguments.
 */
package com.lorvelia.smarthome.net.entity.device;

import java.io.Serializable;

public class TPushUpdateInfo implements Serializable {

    private int dev_id;
    private String push_on_off;

    public void setDev_id(int dev_id) {
        this.dev_id = dev_id;
    }

    public void setPush_on_off(String push_on_off) {
        this.push_on_off = push_on_off;
    }

    public int getDev_id() {
        return dev_id;
    }

    public String getPush_on_off() {
        return push_on_off;
    }
}
