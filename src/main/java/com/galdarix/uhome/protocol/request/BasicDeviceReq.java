/*
 * Base class for requests aimed at one device. It holds the device id that subclasses serialize
 * under devId, alongside their own fields.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

public abstract class BasicDeviceReq extends BaseRequest {

    @JsonField(name = "devId")
    private String devId;

    protected BasicDeviceReq() {

    }

    public BasicDeviceReq(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    /**
     * Null and empty strings both fail TextUtils.isEmpty, so either one throws and the stored id
     * keeps its previous value.
     */
    public void setDevId(String devId) {
        if (TextUtils.isEmpty(devId)) {
            throw new IllegalArgumentException("BasicDeviceReq devId is empty");
        }

        this.devId = devId;
    }
}
