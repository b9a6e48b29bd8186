/*
 * Holds the shared device fields of a TDeiceDetailJson and exposes them only through toString;
 * with private fields and no accessors, only reflection can fill or read them elsewhere.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TCommonProperty {

    private int devid;
    private String roomname;
    private String devname;
    private String sn;
    private int roomid;
    private int status;

    @Override
    public String toString() {
        return "TCommonProperty{" +
                "devid=" + devid +
                ", roomname='" + roomname + '\'' +
                ", devname='" + devname + '\'' +
                ", sn='" + sn + '\'' +
                ", roomid=" + roomid +
                ", status=" + status +
                '}';
    }
}
