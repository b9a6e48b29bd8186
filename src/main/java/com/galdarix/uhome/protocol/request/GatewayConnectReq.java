/*
 * Gateway connect request carrying a token, a client id, a server domain and port, and a list of
 * GatewayDevice entries, serialized under gateway_connect_req. Each setter checks only its own
 * argument: strings must be non-empty, the device list non-null and the port non-negative. No
 * setter reads another field, so they can run in any order. Fields never set keep null or 0.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;
import com.galdarix.uhome.sdk.core.protocol.message.GatewayDevice;

import java.util.List;

public class GatewayConnectReq extends BaseRequest {

    @JsonField(name = "token")
    private String token;

    @JsonField(name = "clientId")
    private String clientId;

    @JsonField(name = "domain")
    private String domain;

    @JsonField(name = "port")
    private int port;

    @JsonField(name = "devices")
    private List<GatewayDevice> devices;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Null and empty both count as missing here. setDomain and setClientId below apply the
        // same check.
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("token should not be null");
        }
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            throw new IllegalArgumentException("domain should not be null");
        }
        this.domain = domain;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            throw new IllegalArgumentException("clientId should not be null");
        }
        this.clientId = clientId;
    }

    public List<GatewayDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<GatewayDevice> devices) {
        // Only null is refused; an empty device list is accepted.
        if (devices == null) {
            throw new IllegalArgumentException("devices should not be null");
        }
        this.devices = devices;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {

        // Only negative values throw. 0 passes, and there is no upper bound, so 70000 is stored as
        // given.
        if (port < 0) {
            throw new IllegalArgumentException("invalid port:" + port);
        }
        this.port = port;
    }

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("gateway_connect_req", Json.toJson(this));
        return builder.toJsonString();
    }

    /**
     * clientId does not appear in this text.
     */
    @Override
    public String toString() {
        return "GatewayConnectReq{" +
                "sn=" + getSn() +
                ", token=" + token +
                ", domain=" + domain +
                ", port=" + port +
                ", devices=" + (devices == null ? "[]" : devices.toString()) +
                '}';
    }
}
