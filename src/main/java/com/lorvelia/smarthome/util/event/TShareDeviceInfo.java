package com.lorvelia.smarthome.util.event;

import java.io.Serializable;

/**
 * A device-share invitation pushed over TCP: who (uid, name) shares devices with the user.
 */
public class TShareDeviceInfo implements Serializable {

    private int uid;
    private String name;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
