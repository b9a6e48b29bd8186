/*
 * One scene rule: the actions to run and the trigger devices, with a rule type, under the JSON
 * names action, trigger_devices and rule_type. Both lists are null after the no-argument
 * constructor, so call init() or the add methods before iterating them.
 */
package com.lorvelia.smarthome.scene.build;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TRule implements Serializable {

    @SerializedName("action")
    private LinkedList<TAction> actions;
    @SerializedName("trigger_devices")
    private List<TriggerDevice> triggerDevices;

    @SerializedName("rule_type")
    private int ruleType;

    public TRule() {
    }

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


    public void addTriggerDevice(TriggerDevice td) {
        // Creates the list on first use, so adding works on a rule built without init().
        if (triggerDevices == null) {
            triggerDevices = new ArrayList<TriggerDevice>();
        }
        triggerDevices.add(td);
    }

    public void addTriggerDevices(List<TriggerDevice> tds) {
        // A null list throws NullPointerException from the loop, and an empty one changes nothing.
        for (TriggerDevice td : tds) {
            addTriggerDevice(td);
        }
    }

    public void init() {
        // Replaces both lists with empty ones and drops anything added earlier.
        triggerDevices = new ArrayList<TriggerDevice>();
        actions = new LinkedList<TAction>();
    }
}
