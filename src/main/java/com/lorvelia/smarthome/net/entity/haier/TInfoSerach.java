/*
 * Wraps one TDeviceInfo with a retCode and retInfo pair; toString prints retCode under the label
 * SUCCESS, so log lines show that label whatever the code's value is.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TInfoSerach {
    private TDeviceInfo device;
    private String retCode;
    private String retInfo;

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }


    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public TDeviceInfo getDevice() {
        return device;
    }

    public void setDevice(TDeviceInfo device) {
        this.device = device;
    }

    public String getRetCode() {

        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    @Override
    public String toString() {
        return "TInfoSerach{" +
                "device=" + device +
                ", SUCCESS='" + retCode + '\'' +
                ", retInfo='" + retInfo + '\'' +
                '}';
    }
}
