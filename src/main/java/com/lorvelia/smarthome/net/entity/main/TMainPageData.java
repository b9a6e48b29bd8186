/*
 * Aggregates the home screen data in one object: security status, device and gateway lists,
 * warning settings, lamp status and a warning flag. Each field is only stored by its setter and
 * returned unchanged by its getter.
 */
package com.lorvelia.smarthome.net.entity.main;

import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.net.entity.device.TLampStatus;

import java.util.List;

/**
 * 首页大数据
 */
public class TMainPageData {

    private TSecurityStatusInfo securityStatus;
    /**
     * Both lists stay null until set, and the getters hand back the stored reference itself.
     */
    private List<TDevice> devices;
    private List<TGateWay> gateways;
    private TWarningSetting warningSetting;
    private TLampStatus lampStatus;

    /**
     * Starts false and is not derived from warningSetting here; it changes only through
     * setWarning.
     */
    private boolean isWarning;

    /**
     * setStatusInfo/getStatusInfo and setSecurityStatus/getSecurityStatus read and write the same
     * securityStatus field, so a value set through either pair shows up through the other.
     */
    public void setStatusInfo(TSecurityStatusInfo tSecurityStatusInfo) {
        this.securityStatus = tSecurityStatusInfo;
    }

    public TSecurityStatusInfo getStatusInfo() {
        return securityStatus;
    }

    public void setDevices(List<TDevice> devices) {
        this.devices = devices;
    }

    public void setGateways(List<TGateWay> gateways) {
        this.gateways = gateways;
    }

    public List<TDevice> getDevices() {
        return devices;
    }

    public List<TGateWay> getGateways() {
        return gateways;
    }

    public TSecurityStatusInfo getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(TSecurityStatusInfo securityStatus) {
        this.securityStatus = securityStatus;
    }

    public TWarningSetting getWarningSetting() {
        return warningSetting;
    }

    public void setWarningSetting(TWarningSetting warningSetting) {
        this.warningSetting = warningSetting;
    }

    public boolean isWarning() {
        return isWarning;
    }

    public void setWarning(boolean warning) {
        isWarning = warning;
    }

    public TLampStatus getLampStatus() {
        return lampStatus;
    }

    public void setLampStatus(TLampStatus lampStatus) {
        this.lampStatus = lampStatus;
    }
}
