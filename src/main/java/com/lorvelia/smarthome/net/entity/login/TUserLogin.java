package com.lorvelia.smarthome.net.entity.login;

import java.io.Serializable;

/**
 * Reply to a sign-in: the session token and the account id. Some calls name the id uid, others
 * userId. isbind tells whether a phone is bound; operationId tells third-party sign-in whether the
 * account is linked to none yet (1: register it or bind it, TAffirmBindActivity) or is signed in (2).
 */
public class TUserLogin implements Serializable {
    private String uid;
    private String userId;
    private String token;
    private int isbind;
    private int operationId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsbind() {
        return isbind;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }

    public int getOperationId() {
        return operationId;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }
}
