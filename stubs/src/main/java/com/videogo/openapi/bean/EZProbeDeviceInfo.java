// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): what the cloud knows about a device before it is added.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
    private String subSerial;
    private String model;
    private int supportWifi;

    public EZProbeDeviceInfo(String subSerial, String model, int supportWifi) {
        this.subSerial = subSerial;
        this.model = model;
        this.supportWifi = supportWifi;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public String getModel() {
        return model;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    @Override
    public String toString() {
        return "EZProbeDeviceInfo{subSerial=" + subSerial + ", model=" + model + ", supportWifi=" + supportWifi + "}";
    }
}
