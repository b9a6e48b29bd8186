/*
 * Carries one device's id, name and power as plain fields with paired accessors; implementing
 * Serializable lets the object be passed whole, and unset ints read as 0.
 */
package com.lorvelia.smarthome.net.entity.device;

import java.io.Serializable;

/**
 * Power setting of one device, in watts.
 */
public class TDeviceProperty implements Serializable {
    private int devid;
    private String devname;
    /**
     * Power is an int, so fractional watts cannot be held here.
     */
    private int power;

    public int getDevid() {
        return devid;
    }

    public void setDevid(int devid) {
        this.devid = devid;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
