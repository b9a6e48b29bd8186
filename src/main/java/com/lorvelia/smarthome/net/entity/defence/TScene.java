package com.lorvelia.smarthome.net.entity.defence;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A stored scene as the timing defence reads it: id 0 means not created yet.
 */
public class TScene implements Serializable {
    private int id;
    @SerializedName("content")
    private TSceneData sceneData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TSceneData getSceneData() {
        return sceneData;
    }

    public void setSceneData(TSceneData sceneData) {
        this.sceneData = sceneData;
    }
}
