/*
 * Serializable bean for one alarm message, so it can travel in an Intent or Bundle. It carries the
 * ids that tie the alarm to a device and channel, a display name, two image URLs and a read flag,
 * each behind a plain getter and setter.
 */
package com.lorvelia.smarthome.net.entity.camera.lc;

import java.io.Serializable;

/**
 * One Lechange alarm message: type 1 is a picture change (motion). localDate is the alarm time
 * as "yyyy-MM-dd HH:mm:ss".
 */
public class AlarmMessageInfo implements Serializable {
    private String alarmId;
    private String name;
    /**
     * Stored as received; values other than 1 are kept without any check.
     */
    private int type;
    private String deviceId;
    private String channelId;
    /**
     * localDate keeps the alarm time as text while time holds it as a number, and nothing here
     * keeps the two in step.
     */
    private String localDate;
    private long time;
    private String thumbUrl;
    private String picUrl;
    /**
     * An int flag rather than a boolean; this class does not check its values.
     */
    private int isRead;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLocalDate() {
        return localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
