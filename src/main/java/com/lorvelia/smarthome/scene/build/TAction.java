/*
 * Holds one scene action in the form Gson writes and reads: the target device id, an action type,
 * a time_out in seconds and the value payload, plus a command name and icon for display. has()
 * looks the device up in the shared database. getTimeoutStr() turns time_out into an hours,
 * minutes and seconds label.
 */
package com.lorvelia.smarthome.scene.build;

import com.google.gson.annotations.SerializedName;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.io.Serializable;

public class TAction implements Serializable {

    @SerializedName("action_type")
    private String actionType;//动作类型
    @SerializedName("dev_id")
    private long devId;//设备ID

    /**
     * Seconds, split up by getTimeoutStr; TSceneUtil.createAction sets it to 0.
     */
    @SerializedName("time_out")
    private int timeOut;
    @SerializedName("action_value")
    private TActionValue actionValue;
    private String uid;//唯一ID
    private String commandname;//命令名
    private String icon;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public long getDevId() {
        return devId;
    }

    public void setDevId(long devId) {
        this.devId = devId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public TActionValue getActionValue() {
        return actionValue;
    }

    public void setActionValue(TActionValue actionValue) {
        this.actionValue = actionValue;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    //这个动作中的设备是否存在于共享数据库中
    public boolean has() {
        // Switches the application to the shared database first and leaves it switched, so later
        // queries elsewhere run there too. A dev id with no row there gives false.
        TApplication.change2ShareDb();
        TDevice dev = TApplication.getLiteOrm().queryById(devId, TDevice.class);
        return dev != null;
    }

    public String getCommandname() {
        return commandname;
    }

    public void setCommandname(String commandname) {
        this.commandname = commandname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        // uid is left out, so two actions that differ only in uid print the same.
        return "TAction{" +
                "actionType='" + actionType + '\'' +
                ", devId=" + devId +
                ", timeOut=" + timeOut +
                ", actionValue=" + actionValue +
                ", commandname='" + commandname + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    public String getTimeoutStr() {
        // Example for 3725 seconds: hour is 1, minute is (3725 - 3600) / 60 = 2 and second is 5,
        // giving 1小时2分5秒.
        int hour = timeOut / 3600;
        int minute = (timeOut - hour * 3600) / 60;
        int second = timeOut - hour * 3600 - minute * 60;
        String str = "";
        if (hour > 0) {
            str = hour + "小时" + minute + "分" + second + "秒";
        } else if (minute > 0) {
            str = minute + "分" + second + "秒";
        } else {
            // Reached only when hour and minute are both 0, so timeOut is under 60 or not
            // positive; for example, 45 gives 45秒.
            str = timeOut + "秒";
        }
        return str;
    }
}
