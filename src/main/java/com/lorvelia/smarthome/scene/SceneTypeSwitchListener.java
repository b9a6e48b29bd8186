/*
 * Reacts to the trigger switch on the add-scene screen. Checking it only reveals the trigger
 * section. Unchecking it switches the scene to type 1, drops every trigger and hides the section.
 */
package com.lorvelia.smarthome.scene;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 场景类型 开关 监听事件
 */
class SceneTypeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final TAddSceneActivity activity;

    SceneTypeSwitchListener(TAddSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            setDataAfterCheck();
        }else {
            setDataAfterUncheck();
        }
    }

    /**
     * 选中后 状态
     */
    private void setDataAfterCheck(){
        activity.layoutTrigger.setVisibility(View.VISIBLE);
    }

    /**
     * 取消选中后 状态
     */
    private void setDataAfterUncheck(){
        // Type 1 is also written into the scene data when a scene is being edited, so the two stay
        // in step.
        activity.sceneType = 1;
        if (activity.scene != null && activity.scene.getSceneData() != null) {
            activity.scene.getSceneData().setSceneType(activity.sceneType);
        }
        // The rule's triggers and the displayed list are cleared together, and only when the rule
        // has triggers.
        if (activity.rule.getTriggerDevices() != null && activity.rule.getTriggerDevices().size() > 0) {
            activity.rule.getTriggerDevices().clear();
            activity.triggerDeviceList.clear();
        }
        activity.updateTriggerView();
        activity.layoutTrigger.setVisibility(View.GONE);
    }
}
