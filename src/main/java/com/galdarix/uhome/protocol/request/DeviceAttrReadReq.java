/*
 * Read request for one named attribute of a device. It adds attrName and timeout to the inherited
 * devId, and toRequestJson wraps the serialized form under device_attr_read_req. The attribute
 * name must be non-empty, while timeout is stored as given and stays 0 until set.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;

public class DeviceAttrReadReq extends BasicDeviceReq {

    @JsonField(name = "attrName")
    private String attrName;

    @JsonField(name = "timeout")
    private int timeout;

    public String getAttrName() {
        return this.attrName;
    }

    public void setAttrName(String attrName) {

        // Null or empty throws, so a successful call always leaves a non-empty name.
        if (TextUtils.isEmpty(attrName)) {
            throw new IllegalArgumentException("attrName should not be null");
        }

        this.attrName = attrName;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toRequestJson() {

        JsonObject builder = new JsonObject();
        builder.put("device_attr_read_req", Json.toJson(this));
        return builder.toJsonString();
    }

    /**
     * The log text shows the inherited sn and devId next to this class's own two fields.
     */
    @Override
    public String toString() {
        return "DeviceAttrReadReq{" +
                "sn=" + getSn() + ", " +
                "devId=" + getDevId() + ", " +
                "attrName='" + attrName + ", " +
                "timeout='" + timeout +
                "}";
    }
}
