/*
 * Scene payload as Gson maps it: the scene number, enable flag, scene type and the rule list under
 * the name rule. The fields are public and also have getters and setters, so both routes reach the
 * same values. TSceneDataBuilder fills in the type and the rules.
 */
package com.lorvelia.smarthome.scene.build;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TSceneData implements Serializable {

    @SerializedName("scene_no")
    public int sceneNo;//场景编号
    @SerializedName("scene_enable")
    public int sceneEnable;
    @SerializedName("rule")
    public List<TRule> ruleList;
    @SerializedName("scene_type")
    public int sceneType;

    public TSceneData() {

    }

    public List<TRule> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<TRule> ruleList) {
        this.ruleList = ruleList;
    }

    public int getSceneEnable() {
        return sceneEnable;
    }

    public void setSceneEnable(int sceneEnable) {
        this.sceneEnable = sceneEnable;
    }

    public int getSceneNo() {
        return sceneNo;
    }

    public void setSceneNo(int sceneNo) {
        this.sceneNo = sceneNo;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    @Override
    public int hashCode() {
        // Keeps Object's identity hash, and equals is not overridden either, so two instances with
        // equal fields stay distinct in hash-based sets.
        return super.hashCode();
    }
}
