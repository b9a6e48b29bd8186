/*
 * Pairs an integer type with a TDevice reference. This class only stores both and gives the type
 * value no meaning or check.
 */
package com.lorvelia.smarthome.net.entity.main;

import com.lorvelia.smarthome.net.entity.device.TDevice;

public class TUpdataDeviceInfo {
    private int type;
    private TDevice device;

    public void setType(int type) {
        this.type = type;
    }

    public void setDevice(TDevice device) {
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public TDevice getDevice() {
        return device;
    }
}
