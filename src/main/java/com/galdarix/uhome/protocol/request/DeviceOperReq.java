/*
 * Request to run a named operation on a device with a list of DeviceOperArg arguments and a
 * timeout, plus the inherited devId. toRequestJson wraps the serialized form under
 * device_oper_req. The setters reject an empty op name and a null argument list; timeout takes any
 * int.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.message.DeviceOperArg;

import java.util.List;

public class DeviceOperReq extends BasicDeviceReq {

    @JsonField(name = "op")
    private String op;

    @JsonField(name = "args")
    private List<DeviceOperArg> args;

    @JsonField(name = "timeout")
    private int timeout;

    public String getOp() {
        return op;
    }

    public void setOp(String op) {

        // TextUtils.isEmpty covers both null and "", so either one throws IllegalArgumentException
        // and op keeps its previous value.
        if (TextUtils.isEmpty(op)) {
            throw new IllegalArgumentException("op should not be null");
        }

        this.op = op;
    }

    public List<DeviceOperArg> getArgs() {
        return args;
    }

    public void setArgs(List<DeviceOperArg> args) {

        // Only null throws. An empty list passes, so an operation with no arguments is set with an
        // empty list.
        if (args == null) {
            throw new IllegalArgumentException("args should not be null");
        }

        this.args = args;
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
        builder.put("device_oper_req", Json.toJson(this));
        return builder.toJsonString();
    }

    /**
     * timeout is not part of this text, and args prints through List.toString, or as null before
     * setArgs is called.
     */
    @Override
    public String toString() {
        return "DeviceOperReq{" +
                "sn=" + getSn() +
                ", devId=" + getDevId() +
                ", op=" + op +
                ", args=" + (args == null ? "null" : args.toString()) +
                '}';
    }
}
