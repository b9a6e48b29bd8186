/*
 * Describes one action of a defence or scene rule, mapped from the JSON keys action_type, dev_id,
 * time_out and action_value, with commandname and icon under their own names. Besides plain
 * accessors, has() reports whether a device row with devId exists in the shared database.
 * getTimeoutStr() formats timeOut, a count of seconds, with Chinese hour, minute and second units.
 * TRule keeps these objects in its action list, and TSceneUtil builds them from stored devices.
 */
package com.lorvelia.smarthome.net.entity.defence;

import com.google.gson.annotations.SerializedName;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.io.Serializable;

public class TAction implements Serializable {

    @SerializedName("action_type")
    private String actionType;
    @SerializedName("dev_id")
    private long devId;
    @SerializedName("time_out")
    private int timeOut;
    @SerializedName("action_value")
    private TActionValue actionValue;
    private String commandname;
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

    /**
     * Calls change2ShareDb before the lookup so that the query runs there. queryById returns null
     * for an id with no TDevice row, which gives false.
     */
    public boolean has() {
        TApplication.change2ShareDb();
        return TApplication.getLiteOrm().queryById(devId, TDevice.class) != null;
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

    /**
     * Splits timeOut seconds into units. 3725 gives hour 1, minute 2, second 5 and "1小时2分5秒"; 125
     * gives "2分5秒"; 45 gives "45秒". Lower units print even when they are zero, so 3600 gives
     * "1小时0分0秒". A negative value such as -30 reaches the last branch as "-30秒".
     */
    public String getTimeoutStr() {
        int hour = timeOut / 3600;
        int minute = (timeOut - hour * 3600) / 60;
        int second = timeOut - hour * 3600 - minute * 60;
        if (hour > 0) return hour + "小时" + minute + "分" + second + "秒";
        else if (minute > 0) {
            return minute + "分" + second + "秒";
        } else
            return timeOut + "秒";
    }



    @Override
    public String toString() {
        return "TAction{" +
                "actionType='" + actionType + '\'' +
                ", devId=" + devId +
                ", timeOut=" + timeOut +
                ", actionValue=" + actionValue +
                ", commandname='" + commandname + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
