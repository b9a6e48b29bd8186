package com.lorvelia.smarthome.net.entity.login;

import java.io.Serializable;

/**
 * Reply to a portrait change: the new avatar url.
 */
public class TPortrait implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
