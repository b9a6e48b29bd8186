/*
 * Serializable event wrapping one TDeviceScanResult. getDevice and setDevice read and replace that
 * single reference without copying it.
 */
package com.lorvelia.smarthome.util.event;

import java.io.Serializable;

public class TScanDeviceEvent implements Serializable {
    private TDeviceScanResult  deviceScanResult;

    public TScanDeviceEvent(TDeviceScanResult  deviceScanResult){
        this.deviceScanResult = deviceScanResult;
    }

    public TDeviceScanResult getDevice() {
        return deviceScanResult;
    }

    public void setDevice(TDeviceScanResult deviceScanResult) {
        this.deviceScanResult = deviceScanResult;
    }
}
