package com.lorvelia.smarthome.scene.build;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds a TSceneData for one scene type. The type is written to the data in the constructor and
 * again in create(), which also puts the added actions and trigger devices into the one rule.
 */
public class TSceneDataBuilder {
    private static final int TYPE_SMART = TSceneType.TYPE_SMART;//触发条件 自动  设定条件
    private static final int TYPE_HAND = TSceneType.TYPE_HAND;//触发条件  手动 设定动作
    private static final int TYPE_TIME = TSceneType.TYPE_TIME;//触发条件  定时

    private TSceneData sceneData;
    private TRule rule;
    private int sceneType;
    List<TAction> actions = new ArrayList<>();
    List<TriggerDevice> triggerDevices = new ArrayList<>();
    private List<TRule> rules = new ArrayList<>();

    public TSceneDataBuilder(int sceneType) {
        sceneData = new TSceneData();
        this.sceneType = sceneType;
        sceneData.setSceneType(sceneType);
        rule = new TRule();
    }

    /**
     * The action is kept in this builder's list; returns this for chaining.
     */
    public TSceneDataBuilder addAction(TAction action) {
        actions.add(action);
        return this;
    }

    public TSceneDataBuilder addTriggerDevice(TriggerDevice td) {
        // Trigger devices are stored only for TYPE_HAND; for the other types the call returns
        // without changes.
        if (sceneType == TYPE_SMART) {

        } else if (sceneType == TYPE_HAND) {
            //只保留一个触发设备
            triggerDevices.clear();
            triggerDevices.add(td);

            //设置触发设备
            rule.setTriggerDevices(triggerDevices);

        } else if (sceneType == TYPE_TIME) {

        }

        return this;
    }

    public TSceneDataBuilder addName(String name) {
        return this;
    }

    public TSceneData create() {
        sceneData.setSceneType(sceneType);
        rule.setActions(new LinkedList<>(actions));
        rules.clear();
        rules.add(rule);
        sceneData.setRuleList(rules);
        return sceneData;
    }

}
