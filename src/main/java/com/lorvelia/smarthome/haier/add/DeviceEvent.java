/*
 * Wrapper that carries a bound TDevice for posting on the event bus; receivers read it back
 * through getDevice.
 */
package com.lorvelia.smarthome.haier.add;

import com.lorvelia.smarthome.net.entity.device.TDevice;

public class DeviceEvent {
    TDevice device;

    public void setDevice(TDevice device){
        this.device=device;
    }

    public TDevice getDevice(){
        return device;
    }

}
