package com.lorvelia.smarthome.util.event;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A Haier appliance status push (tcpType 2), its JSON as sent.
 */
public class THaierStatusInfo implements Serializable {

    private JSONObject jsonObject;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
