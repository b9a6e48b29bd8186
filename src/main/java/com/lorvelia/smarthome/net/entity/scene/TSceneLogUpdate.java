package com.lorvelia.smarthome.net.entity.scene;

import java.io.Serializable;

/**
 * Push telling that the scene log of an account changed.
 */
public class TSceneLogUpdate implements Serializable {
    private int client_id;

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }
}
