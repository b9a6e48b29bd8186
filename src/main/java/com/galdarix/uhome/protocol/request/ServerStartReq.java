/*
 * Start request describing the client to the server: network type, access point SSID, client MAC,
 * SDK and protocol versions, platform and model, serialized under server_start_req. The setters
 * for netType and the four client descriptors reject null or empty strings. apSsid and clientMac
 * accept anything, including null. No setter depends on another, so order does not matter, and
 * fields never set stay null.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

public class ServerStartReq extends BaseRequest {

    @JsonField(name = "netType")
    private String netType;

    @JsonField(name = "apSsid")
    private String apSsid;

    @JsonField(name = "clientMac")
    private String clientMac;

    @JsonField(name = "clientSdkVersion")
    private String clientSdkVersion;

    @JsonField(name = "clientProtocolVersion")
    private String clientProtocolVersion;

    @JsonField(name = "clientPlatform")
    private String clientPlatform;

    @JsonField(name = "clientModel")
    private String clientModel;

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {

        // The type is only checked for emptiness, with no pattern match or case conversion, unlike
        // NetworkChangeNotify.setNetType.
        if (TextUtils.isEmpty(netType)) {
            throw new IllegalArgumentException("netType should not be null");
        }
        this.netType = netType;
    }

    public String getApSsid() {
        return apSsid;
    }

    /**
     * No check, so a null or empty SSID is stored as given.
     */
    public void setApSsid(String apSsid) {
        this.apSsid = apSsid;
    }

    public String getClientMac() {
        return clientMac;
    }

    /**
     * Stored unchecked, so the MAC text goes out in whatever form the caller passes.
     */
    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public String getClientSdkVersion() {
        return clientSdkVersion;
    }

    /**
     * This setter and the next three share one rule: null or empty throws
     * IllegalArgumentException, and the field keeps its previous value.
     */
    public void setClientSdkVersion(String clientSdkVersion) {
        if (TextUtils.isEmpty(clientSdkVersion)) {
            throw new IllegalArgumentException("clientSdkVersion should not be null");
        }
        this.clientSdkVersion = clientSdkVersion;
    }

    public String getClientProtocolVersion() {
        return clientProtocolVersion;
    }

    public void setClientProtocolVersion(String clientProtocolVersion) {
        if (TextUtils.isEmpty(clientProtocolVersion)) {
            throw new IllegalArgumentException("clientProtocolVersion should not be null");
        }

        this.clientProtocolVersion = clientProtocolVersion;
    }

    public String getClientPlatform() {
        return clientPlatform;
    }

    public void setClientPlatform(String clientPlatform) {
        if (TextUtils.isEmpty(clientPlatform)) {
            throw new IllegalArgumentException("clientPlatform should not be null");
        }
        this.clientPlatform = clientPlatform;
    }

    public String getClientModel() {
        return clientModel;
    }

    public void setClientModel(String clientModel) {
        if (TextUtils.isEmpty(clientModel)) {
            throw new IllegalArgumentException("clientModel should not be null");
        }
        this.clientModel = clientModel;
    }

    /**
     * Wraps the serialized form under the single key server_start_req.
     */
    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("server_start_req", Json.toJson(this));
        return builder.toJsonString();
    }

    /**
     * Lists every field together with the inherited sn.
     */
    @Override
    public String toString() {
        return "ServerStartReq{" +
                "sn=" + getSn() +
                ", netType=" + netType +
                ", apSsid=" + apSsid +
                ", clientMac=" + clientMac +
                ", clientSdkVersion=" + clientSdkVersion +
                ", clientProtocolVersion=" + clientProtocolVersion +
                ", clientPlatform=" + clientPlatform +
                ", clientModel=" + clientModel +
                "}";
    }
}
