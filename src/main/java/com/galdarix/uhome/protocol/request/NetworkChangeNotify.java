/*
 * Notification of a network change carrying the network type and the access point SSID, serialized
 * under network_change_notify. The type is checked against ConfigConstants.NET_TYPE_PATTERN and
 * stored upper-cased. The SSID is stored as given, null included.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;
import com.galdarix.uhome.sdk.core.protocol.common.ConfigConstants;

public class NetworkChangeNotify extends BaseRequest {

    @JsonField(name = "netType")
    private String netType;

    @JsonField(name = "apSsid")
    private String apSsid;

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {

        // The pattern is matched against the upper-cased text, so input case does not affect the
        // check. The empty test first keeps null away from toUpperCase.
        if (TextUtils.isEmpty(netType) || !netType.toUpperCase().matches(ConfigConstants.NET_TYPE_PATTERN)) {
            throw new IllegalArgumentException("invalid netType:" + netType);
        }
        // Stores the same upper-cased form that was matched, so "wifi" is kept as "WIFI".
        this.netType = netType.toUpperCase();
    }

    public String getApSsid() {
        return apSsid;
    }

    public void setApSsid(String apSsid) {
        this.apSsid = apSsid;
    }

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("network_change_notify", Json.toJson(this));
        return builder.toJsonString();
    }

    @Override
    public String toString() {
        return "NetworkChangeNotify{" +
                "sn=" + getSn() +
                ", netType=" + netType +
                ", apSsid=" + apSsid +
                "}";
    }
}
