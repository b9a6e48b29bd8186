/*
 * Assembles a TSceneData with a single TRule. Actions, and for type 1 one trigger device, are
 * collected through chained calls, and create() copies the actions into the rule and makes it the
 * scene's only rule. The builder keeps one TSceneData, one TRule and one rules list for its whole
 * life. Calling create() twice therefore returns the same object, updated with whatever was added
 * in between.
 */
package com.lorvelia.smarthome.net.entity.defence;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * description: 场景构建器
 **/

public class TSceneDataBuilder {
    /**
     * These three values match TSceneType's 0, 1 and 2.
     */
    private static final int TYPE_SMART = 0;
    private static final int TYPE_HAND = 1;
    private static final int TYPE_TIME = 2;
    private TRule rule;
    private TSceneData sceneData = new TSceneData();
    List<TAction> actions = new ArrayList<>();
    List<TriggerDevice> triggerDevices = new ArrayList<>();
    private List<TRule> rules = new ArrayList<>();

    private int sceneType;

    public TSceneDataBuilder(int sceneType) {
        this.sceneType = sceneType;
        sceneData.setSceneType(sceneType);
        rule = new TRule();
    }

    public TSceneDataBuilder addAction(TAction action) {
        actions.add(action);
        return this;
    }

    /**
     * Only type 1 stores the device, and it replaces any earlier one, so the rule holds at most
     * one trigger. Other types ignore the argument. The type-1 case falls through into the type-2
     * break with no further effect.
     */
    public TSceneDataBuilder addTriggerDevice(TriggerDevice triggerDevice) {
        switch (sceneType) {
            case TYPE_SMART:
                break;
            case TYPE_HAND:
                triggerDevices.clear();
                triggerDevices.add(triggerDevice);
                rule.setTriggerDevices(triggerDevices);
            case TYPE_TIME:

                break;
        }

        return this;
    }


    /**
     * Ignores the name and only returns the builder.
     */
    public TSceneDataBuilder addName(String name) {
        return this;
    }

    /**
     * Sets the type the constructor already set, puts the added actions and trigger devices into
     * the one rule, and returns the same object on every call.
     */
    public TSceneData create() {
        sceneData.setSceneType(sceneType);
        // A fresh copy on each call, so actions added after create() reach the rule only on the
        // next create().
        rule.setActions(new LinkedList<>(actions));
        rules.clear();
        rules.add(rule);
        sceneData.setRuleList(rules);

        return sceneData;
    }
}
