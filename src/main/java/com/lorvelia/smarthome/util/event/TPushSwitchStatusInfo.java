package com.lorvelia.smarthome.util.event;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A device message-push switch change (tcpType 4), its JSON as sent.
 */
public class TPushSwitchStatusInfo implements Serializable {

    private JSONObject jsonObject;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
