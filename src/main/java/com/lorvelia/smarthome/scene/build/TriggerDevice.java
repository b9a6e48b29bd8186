/*
 * One trigger device within a rule: the device id, ep, rule type, its trigger conditions and a
 * command name. TSceneUtil reads the first condition's value for the format and start time, and
 * the second, when present, for the end time. ep and commandname have no SerializedName, so Gson
 * uses the field names as their JSON keys.
 */
package com.lorvelia.smarthome.scene.build;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TriggerDevice implements Serializable {

    @SerializedName("dev_id")
    public long devId;//设备ID
    public int ep;
    @SerializedName("rule_type")
    public int rulType;

    @SerializedName("trigger_conditions")
    private List<TriggerCondition> conditionList;

    private String commandname;


    public TriggerDevice() {

    }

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

    public String getCommandname() {
        return commandname;
    }

    public void setCommandname(String commandname) {
        this.commandname = commandname;
    }

}
