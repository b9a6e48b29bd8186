/*
 * One rule of a scene, read from the JSON keys rule_type, action and trigger_devices. Actions are
 * kept in a LinkedList and triggers in a List. Both lists start as null: addTriggerDevice creates
 * an ArrayList on first use, while init() replaces both lists with new empty ones and drops any
 * earlier contents.
 */
package com.lorvelia.smarthome.net.entity.defence;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TRule implements Serializable {
    @SerializedName("rule_type")
    private int ruleType;
    @SerializedName("action")
    private LinkedList<TAction> actions;
    @SerializedName("trigger_devices")
    private List<TriggerDevice> triggerDevices;


    public LinkedList<TAction> getActions() {
        return actions;
    }

    public void setActions(LinkedList<TAction> actions) {
        this.actions = actions;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public List<TriggerDevice> getTriggerDevices() {
        return triggerDevices;
    }

    public void setTriggerDevices(List<TriggerDevice> triggerDevices) {
        this.triggerDevices = triggerDevices;
    }

    /**
     * Creates the list lazily, so adding works on a rule built by Gson without trigger_devices or
     * built with new.
     */
    public void addTriggerDevice(TriggerDevice triggerDevice) {
        if (triggerDevices == null) {
            triggerDevices = new ArrayList<>();
        }
        triggerDevices.add(triggerDevice);
    }

    /**
     * Adds each element in order through addTriggerDevice. Passing a null list throws
     * NullPointerException.
     */
    public void addTriggerDevices(List<TriggerDevice> triggerDeviceList) {
        for (TriggerDevice triggerDevice : triggerDeviceList) {
            addTriggerDevice(triggerDevice);
        }
    }

    /**
     * Discards the current actions and triggers. Call it before filling a rule, not after.
     */
    public void init() {

        triggerDevices = new ArrayList<>();
        actions = new LinkedList<>();
    }
}
