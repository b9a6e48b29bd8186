/*
 * Gson-mapped push setting for one device. It holds the id and display text of both the push
 * timing and the on/off choice, plus the device id, category, name, room, alarm icon and serial
 * number. The @SerializedName annotations bind snake_case JSON keys to camelCase fields. Fields
 * without an annotation, such as category, roomname and sn, use their own names as keys.
 */
package com.lorvelia.smarthome.net.entity.message;

import com.google.gson.annotations.SerializedName;

/**
 * 消息推送实体类
 */

public class TMessageSetting  {

    /**
     * push_timing_id : 1
     * push_on_off_id : 2
     * push_on_off : 关
     * push_timing : 实时
     * dev_id : 3792
     * category : 灯光
     * alarmTypeIcon : 0
     */

    //push_timing_id : 1
    @SerializedName("push_timing_id")
    private int pushTimeId;
    //push_on_off_id : 2
    @SerializedName("push_on_off_id")
    private int pushId;
    //push_on_off : 关
    @SerializedName("push_on_off")
    private String pushStatus;
    //push_timing : 实时
    @SerializedName("push_timing")
    private String pushTime;
    //dev_id : 3792
    @SerializedName("dev_id")
    private int devId;
    //category : 灯光
    private String category;
    /**
     * The JSON key devname maps to devName, so the accessors use the camelCase name.
     */
    @SerializedName("devname")
    private String devName;
    /**
     * Un-annotated and lower-case both here and in JSON, which is why its accessors are
     * getRoomname and setRoomname.
     */
    private String roomname;
    //alarmTypeIcon : 0
    @SerializedName("alarmTypeIcon")
    private String alarmIcon;

    /**
     * Read from the JSON key sn, since the field has no annotation.
     */
    private String sn;

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    /**
     * pushId is the id of the on/off choice whose text is pushStatus. The two are stored
     * independently, so setting one does not update the other.
     */
    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * pushTimeId and pushTime are likewise an id and its text, for example 1 paired with the
     * real-time option in the sample, and they must be kept in step by whoever sets them.
     */
    public int getPushTimeId() {
        return pushTimeId;
    }

    public void setPushTimeId(int pushTimeId) {
        this.pushTimeId = pushTimeId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The sample gives alarmTypeIcon as the number 0 while this field is a String, so Gson stores
     * it as the text of that number.
     */
    public String getAlarmIcon() {
        return alarmIcon;
    }

    public void setAlarmIcon(String alarmIcon) {
        this.alarmIcon = alarmIcon;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
