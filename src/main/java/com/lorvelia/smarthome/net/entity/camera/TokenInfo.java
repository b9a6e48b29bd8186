/*
 * Bean for the camera cloud token reply, made Serializable so it can be passed between components.
 * It holds a status code, the access token, the user id it was issued for and a message text, each
 * with a getter and setter, and the class itself checks none of them.
 */
package com.lorvelia.smarthome.net.entity.camera;

import java.io.Serializable;

/**
 * Camera cloud access token handed out by the server: code 0 means the token is valid.
 */
public class TokenInfo implements Serializable {
    private int code;
    private String accessToken;
    private String userId;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
