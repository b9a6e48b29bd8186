/*
 * A scene as carried in JSON: scene_type, scene_enable and scene_no as ints, plus a list of TRule
 * under the key rule. The fields are public and also have getters and setters.
 */
package com.lorvelia.smarthome.net.entity.defence;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TSceneData implements Serializable {

    @SerializedName("scene_type")
    public int sceneType;
    @SerializedName("scene_enable")
    public int sceneEnable;
    @SerializedName("scene_no")
    public int sceneNo;
    @SerializedName("rule")
    public List<TRule> ruleList;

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

    /**
     * Returns Object's identity hash, so two scenes with equal fields still hash differently, and
     * hashed collections treat them as distinct.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
