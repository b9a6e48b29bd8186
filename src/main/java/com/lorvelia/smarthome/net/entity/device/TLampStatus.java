/*
 * Holds three ints with paired accessors and no checks, so nothing ties on and off to any total,
 * and unset counts read as 0.
 */
package com.lorvelia.smarthome.net.entity.device;

import java.io.Serializable;

/**
 * Counts of lamps switched on and off, and their power.
 */
public class TLampStatus implements Serializable {
    private int on;
    private int off;
    private int power;

    public int getOn() {
        return on;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public int getOff() {
        return off;
    }

    public void setOff(int off) {
        this.off = off;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
