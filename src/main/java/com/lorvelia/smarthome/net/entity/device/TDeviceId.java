/*
 * Wraps a single int devid, the same key type TDevice uses as its primary key.
 */
package com.lorvelia.smarthome.net.entity.device;

public class TDeviceId {

    private int devid;

    public int getDevid() {
        return devid;
    }

    public void setDevid(int devid) {
        this.devid = devid;
    }
}
