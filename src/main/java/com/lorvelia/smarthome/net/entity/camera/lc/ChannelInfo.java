/*
 * Serializable bean for one camera channel: its ids, index, name, ability bits, online state,
 * cover image URL and encryption key, each behind a getter and setter. ChannelState names the
 * three states a channel can report.
 */
package com.lorvelia.smarthome.net.entity.camera.lc;

import java.io.Serializable;

/**
 * One channel of a Lechange device, as listed by the camera cloud. ability is a bit set:
 * 8 talk, 0x40 PTZ.
 */
public class ChannelInfo implements Serializable {

    public enum ChannelState {
        Online, Offline, Upgrade
    }

    private String uuid;
    private String deviceCode;
    private int index;
    private String name;
    /**
     * Test a capability with a mask, e.g. (ability & 0x40) != 0 for PTZ; a value of 72 (0x48) has
     * both talk and PTZ.
     */
    private int ability;
    /**
     * Defaults to Offline until a state is set, so a channel whose state was never set never reads
     * as online.
     */
    private ChannelState state = ChannelState.Offline;
    private String backgroudImgURL;
    private String encryptKey;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAbility() {
        return ability;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }

    public String getBackgroudImgURL() {
        return backgroudImgURL;
    }

    public void setBackgroudImgURL(String backgroudImgURL) {
        this.backgroudImgURL = backgroudImgURL;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }
}
