/*
 * Request to start SmartLink configuration, carrying the access point SSID and password, a device
 * id and a timeout, serialized under smartlink_config_req. None of the setters checks its
 * argument, so null or empty strings and any int timeout are stored as given.
 */
package com.galdarix.uhome.protocol.request;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

public class SmartLinkConfigReq extends BaseRequest {

    @JsonField(name = "apSsid")
    private String apSsid;

    @JsonField(name = "apPassword")
    private String apPassword;

    @JsonField(name = "devId")
    private String devId;

    @JsonField(name = "timeout")
    private int timeout;

    public String getApSsid() {
        return apSsid;
    }

    /**
     * setApSid is the only setter in this class that writes apSsid, which getApSsid returns.
     */
    public void setApSid(String apSsid) {
        this.apSsid = apSsid;
    }

    public String getApPassword() {
        return apPassword;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }

    public String getDevId() {
        return devId;
    }

    /**
     * This devId is this class's own field, because the class extends BaseRequest rather than
     * BasicDeviceReq. It therefore skips the emptiness check in BasicDeviceReq.setDevId.
     */
    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * No range is enforced, and the value stays 0 until set.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("smartlink_config_req", Json.toJson(this));
        return builder.toJsonString();
    }

    @Override
    public String toString() {
        return "SmartLinkConfigReq{" +
                "sn=" + getSn() +
                ", apSsid=" + apSsid +
                ", apPassword=" + apPassword +
                ", devId=" + devId +
                ", timeout=" + timeout +
                "}";
    }
}
