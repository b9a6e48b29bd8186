/*
 * Subclass of TAction that declares every parent field again and adds uid. The subclass fields
 * shadow the parent's, so the overriding getters and setters read and write only the subclass
 * copies, and the parent's private fields stay at their defaults. has() and getTimeoutStr() repeat
 * the parent logic but use the subclass devId and timeOut. An instance can go wherever a TAction
 * is expected, for example into TRule's action list, and callers then reach the subclass fields
 * through the overridden methods.
 */
package com.lorvelia.smarthome.net.entity.defence;

import com.google.gson.annotations.SerializedName;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.io.Serializable;

public class TDefenceAction extends TAction implements Serializable {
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
    /**
     * The only field with no counterpart in TAction.
     */
    private String uid;

    @Override
    public String getActionType() {
        return actionType;
    }

    @Override
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    @Override
    public long getDevId() {
        return devId;
    }

    @Override
    public void setDevId(long devId) {
        this.devId = devId;
    }

    @Override
    public int getTimeOut() {
        return timeOut;
    }

    @Override
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public TActionValue getActionValue() {
        return actionValue;
    }

    @Override
    public void setActionValue(TActionValue actionValue) {
        this.actionValue = actionValue;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Same lookup as the parent's, but it reads this class's devId, which is the value the
     * overridden setDevId writes.
     */
    @Override
    public boolean has() {
        TApplication.change2ShareDb();
        return TApplication.getLiteOrm().queryById(devId, TDevice.class) != null;
    }

    @Override
    public String getCommandname() {
        return commandname;
    }

    @Override
    public void setCommandname(String commandname) {
        this.commandname = commandname;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Same formatting as TAction.getTimeoutStr, applied to this class's timeOut. For example, 3725
     * gives "1小时2分5秒".
     */
    @Override
    public String getTimeoutStr() {
        int hour = timeOut / 3600;
        int minute = (timeOut - hour * 3600) / 60;
        int second = timeOut - hour * 3600 - minute * 60;
        if (hour > 0) {
            return hour + "小时" + minute + "分" + second + "秒";
        } else if (minute > 0) {
            return minute + "分" + second + "秒";
        } else {
            return timeOut + "秒";
        }
    }

    @Override
    public String toString() {
        // Prints under the label TAction{ and leaves out uid, so its output has the same shape as
        // the parent's.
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
