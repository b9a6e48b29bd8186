/*
 * Holds the off and on TCommand pair a SubDevice carries; either may be null, and with no toString
 * override it prints as a default object.
 */
package com.lorvelia.smarthome.net.entity.device;

import java.io.Serializable;

public class TCommands implements Serializable {

    private TCommand off;
    private TCommand on;

    public TCommand getOff() {
        return off;
    }

    public void setOff(TCommand off) {
        this.off = off;
    }

    public TCommand getOn() {
        return on;
    }

    public void setOn(TCommand on) {
        this.on = on;
    }
}
