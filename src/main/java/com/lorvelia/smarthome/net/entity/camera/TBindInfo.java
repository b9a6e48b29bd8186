package com.lorvelia.smarthome.net.entity.camera;

import java.io.Serializable;

/**
 * Wi-Fi settings and device type handed from the Wi-Fi screen to the camera bind screen.
 */
public class TBindInfo implements Serializable {
    private String ssid;
    private String password;
    private int devType;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }
}
