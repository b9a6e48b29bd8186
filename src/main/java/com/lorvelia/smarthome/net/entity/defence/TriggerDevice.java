/*
 * Holds one device entry of a trigger rule, filled from JSON through the dev_id, rule_type and
 * trigger_conditions keys, plus display fields for name, room and icon. The getters for name, room
 * and icon fill themselves on demand. An empty value makes updateparameterfromdb load the stored
 * TDevice whose key equals devId through the app-wide LiteOrm instance and copy its name, cover
 * and room across. When no such row exists, all three become empty strings, so every later getter
 * call repeats the lookup.
 */
package com.lorvelia.smarthome.net.entity.defence;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.LogUtils;

import java.io.Serializable;
import java.util.List;

public class TriggerDevice implements Serializable {

    @SerializedName("dev_id")
    public long devId;
    public int ep;
    @SerializedName("rule_type")
    public int rulType;
    /**
     * Stays null when the JSON has no trigger_conditions key; toString checks for that before
     * iterating.
     */
    @SerializedName("trigger_conditions")
    private List<TriggerCondition> conditionList;
    private String devname;
    private String roomname;
    /**
     * Unlike the three fields around it, commandname is never filled from the database; its getter
     * returns whatever was set.
     */
    private String commandname;
    private String icon;

    public long getDevId() {
        return devId;
    }

    public void setDevId(long devId) {
        this.devId = devId;
    }

    public int getEp() {
        return ep;
    }

    public void setEp(int ep) {
        this.ep = ep;
    }

    public int getRulType() {
        return rulType;
    }

    public void setRulType(int rulType) {
        this.rulType = rulType;
    }

    public List<TriggerCondition> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<TriggerCondition> conditionList) {
        this.conditionList = conditionList;
    }

    /**
     * An empty name also refreshes roomname and icon, overwriting values that were set earlier
     * through their setters.
     */
    public String getDevname() {
        if (TextUtils.isEmpty(devname)) {
            updateparameterfromdb();
        }
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getRoomname() {
        if (TextUtils.isEmpty(roomname)) {
            updateparameterfromdb();
        }
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getCommandname() {
        return commandname;
    }

    public void setCommandname(String commandname) {
        this.commandname = commandname;
    }

    public String getIcon() {
        if (TextUtils.isEmpty(icon)) {
            updateparameterfromdb();
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Reads the cover through TDevice.getCover, which may itself query subDevice rows by sn when
     * the stored cover is empty.
     */
    public void updateparameterfromdb() {
        LogUtils.logInfo("osmd:devid:" + devId);
        TDevice device = TApplication.getLiteOrm().queryById(devId, TDevice.class);
        if (device == null) {//可能被删删除
            setDevname("");
            setIcon("");
            setRoomname("");
        } else {
            setDevname(device.getDevname());
            setIcon(device.getCover());
            setRoomname(device.getRoomName());
        }
    }

    @Override
    public String toString() {
        // Condition strings are appended right after the closing brace with no separator; a null
        // list adds nothing.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("TriggerDevice{" +
                "devId=" + devId +
                ", ep=" + ep +
                ", rulType=" + rulType +
                ", devname='" + devname + '\'' +
                ", roomname='" + roomname + '\'' +
                ", commandname='" + commandname + '\'' +
                ", icon='" + icon + '\'' +
                '}');
        if (conditionList != null) {
            for (TriggerCondition t : conditionList) {
                stringBuffer.append(t.toString());
            }
        }
        return stringBuffer.toString();
    }
}
