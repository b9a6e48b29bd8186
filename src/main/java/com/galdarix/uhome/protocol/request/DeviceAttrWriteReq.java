/*
 * Write request that sends one DeviceAttr value to a device with a timeout and the inherited
 * devId. toRequestJson wraps it under device_attr_write_req. setAttr accepts only a non-null
 * attribute, and timeout is an unchecked int that is 0 until set.
 */
package com.galdarix.uhome.protocol.request;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.message.DeviceAttr;

public class DeviceAttrWriteReq extends BasicDeviceReq {

    @JsonField(name = "attr")
    private DeviceAttr attr;

    @JsonField(name = "timeout")
    private int timeout;


    public DeviceAttr getAttr() {
        return this.attr;
    }

    public void setAttr(DeviceAttr attr) {

        // Only null is refused; the contents of the DeviceAttr are not inspected here.
        if (attr == null) {
            throw new IllegalArgumentException("attr should not be null");
        }
        this.attr = attr;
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
        builder.put("device_attr_write_req", Json.toJson(this));
        return builder.toJsonString();
    }

    /**
     * The null test on attr keeps this usable before setAttr has been called.
     */
    @Override
    public String toString() {
        return "DeviceAttrWriteReq{" +
                "sn=" + getSn() + ", " +
                "devId=" + getDevId() + ", " +
                "timeout=" + timeout + ", " +
                "attr=" + (attr == null ? "null" : attr.toString()) +
                '}';
    }
}
