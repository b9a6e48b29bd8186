/*
 * Wraps a single TDevice reference behind a getter and setter, with no other state or logic.
 */
package com.lorvelia.smarthome.net.entity.main;

import com.lorvelia.smarthome.net.entity.device.TDevice;

public class TDeviceAddInfo {
    TDevice tDevice;
    public TDevice gettDevice() {
        return tDevice;
    }

    public void settDevice(TDevice tDevice) {
        this.tDevice = tDevice;
    }

}
