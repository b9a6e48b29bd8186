package com.lorvelia.smarthome.net.entity.main;

/**
 * 安防数据
 */
public class SecurityData implements Comparable {

    private int devId;

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    private String sn;
    /**
     * 消息内容
     */
    private String message;

    /**
     * 消息时间
     */
    private String dateTime;

    /**
     * 消息设备名称
     */
    private String devname;

    /**
     * 哪个房间
     */
    private String roomName;

    /**
     * 消息产生时间 用于排序
     */
    private Long messagetTime;
    /**
     * 在线/离线
     */
    private int online;

    public String getSn () {
        return sn;
    }

    public void setSn (String sn) {
        this.sn = sn;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getDevname() {
        return devname;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMessagetTime(Long messagetTime) {
        this.messagetTime = messagetTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public Long getMessagetTime() {
        return messagetTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOnline() {
        return online;
    }

    @Override
    public int compareTo(Object o) {
        // This -1 is returned when o is null or is not a SecurityData; entries without a time sort last.
        // Example: times 100 and 200 give Long.compare = -1, negated to 1, so the 100 entry sorts
        // after the 200 one.
        int flag = -1;
        if (o != null && o instanceof SecurityData) {
            SecurityData securityData = (SecurityData) o;
            if (messagetTime != null && ((SecurityData)o).getMessagetTime() != null) {
                // newest first; equal times are ordered by device id
                flag = 0 - Long.compare(messagetTime, securityData.getMessagetTime());
            } else {
                flag = Boolean.compare(messagetTime == null, securityData.getMessagetTime() == null);
            }
            if (flag == 0) {
                flag = Integer.compare(devId, securityData.getDevId());
            }
        }
        return flag;
    }
}
