package com.lorvelia.smarthome.util.event;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A zigbee device status push (tcpType 1), its JSON as sent.
 */
public class TZigbeeStatusInfo implements Serializable {

    private JSONObject jsonObject;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
