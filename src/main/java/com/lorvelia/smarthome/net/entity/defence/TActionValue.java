package com.lorvelia.smarthome.net.entity.defence;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Value of a scene action. A device action carries the command payload {"a":mode,"b":[values]};
 * a defence action carries action (1 arms, 0 disarms) and the uid of the account acted for.
 * Unset parts stay null and are left out of the JSON.
 */
public class TActionValue implements Serializable {
    @SerializedName("a")
    private Integer mode;
    @SerializedName("b")
    private int[] val;
    private String uid;
    private Integer action;

    public TActionValue() {
    }

    public TActionValue(int mode, int[] val, String uid) {
        this.mode = mode;
        this.val = val;
        this.uid = uid;
    }

    public int getMode() {
        return mode == null ? 0 : mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int[] getVal() {
        return val;
    }

    public void setVal(int[] val) {
        this.val = val;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAction() {
        return action == null ? 0 : action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
