/*
 * Groups one day's scene actions; date and week arrive as text, and the actions come under the
 * JSON key list.
 */
package com.lorvelia.smarthome.net.entity.scene;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Scene log entries of one day.
 */
public class TSceneDiary implements Serializable {
    private String date;
    private String week;
    /**
     * This stays null, not empty, when the reply has no list key.
     */
    @SerializedName("list")
    private List<TSceneAction> actionList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<TSceneAction> getActionList() {
        return actionList;
    }

    public void setActionList(List<TSceneAction> actionList) {
        this.actionList = actionList;
    }
}
