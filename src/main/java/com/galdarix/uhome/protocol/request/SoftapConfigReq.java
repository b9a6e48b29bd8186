/*
 * Soft AP configuration request serialized under softap_config_req. It carries a type id, a DHCP
 * mode and static addressing (ip, mask, gateway, dns), a room name and password, an access point
 * SSID and password, and a main and an assistant server domain, each with a port. Only a few
 * setters check input: dhcpType must match ConfigConstants.DHCP_TYPE_PATTERN, setApSid rejects an
 * empty SSID, and setApPassword turns null into "". The rest store what they are given. Two
 * setters write apSsid, so the SSID check applies only when setApSid is the one called.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;
import com.galdarix.uhome.sdk.core.protocol.common.ConfigConstants;

public class SoftapConfigReq extends BaseRequest {

    @JsonField(name = "typeId")
    private String typeId;

    @JsonField(name = "dhcpType")
    private String dhcpType;

    @JsonField(name = "ip")
    private String ip;

    @JsonField(name = "mask")
    private String mask;

    @JsonField(name = "gateway")
    private String gateway;

    @JsonField(name = "dns")
    private String dns;

    @JsonField(name = "roomName")
    private String roomName;

    @JsonField(name = "password")
    private String password;

    @JsonField(name = "apPassword")
    private String apPassword;

    @JsonField(name = "apSsid")
    private String apSsid;

    @JsonField(name = "mainDomain")
    private String mainDomain;

    @JsonField(name = "mainDomainPort")
    private int mainDomainPort;

    @JsonField(name = "assistantDomain")
    private String assistantDomain;

    @JsonField(name = "assistantDomainPort")
    private int assistantDomainPort;

    public String getTypeId() {
        return typeId;
    }

    /**
     * typeId, roomName and password accept any value, null included.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getDhcpType() {
        return dhcpType;
    }

    public void setDhcpType(String dhcpType) {
        // The empty test runs before matches, so null throws IllegalArgumentException rather than
        // NullPointerException. A value that does not fully match the pattern raises the same
        // exception.
        if(TextUtils.isEmpty(dhcpType) || !dhcpType.matches(ConfigConstants.DHCP_TYPE_PATTERN)) {
            throw new IllegalArgumentException("dhcpType should not be null");
        }
        this.dhcpType = dhcpType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Writes apSsid with no check. setApSid below writes the same field but rejects null or empty,
     * so whichever runs last decides the stored value.
     */
    public void setApSsid(String apSsid) {
        this.apSsid = apSsid;
    }

    public String getApSsid() {
        return apSsid;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one throws and apSsid keeps its
     * previous value.
     */
    public void setApSid(String apSsid) {
        if(TextUtils.isEmpty(apSsid)) {
            throw new IllegalArgumentException("apSid should not be null");
        }
        this.apSsid = apSsid;
    }

    public String getApPassword() {
        return apPassword;
    }

    public void setApPassword(String apPassword) {
        // Null becomes an empty string, so after this setter apPassword is never null; an empty
        // password is accepted as is.
        if(null == apPassword) {
            apPassword = "";
        }
        this.apPassword = apPassword;
    }

    public String getMainDomain() {
        return mainDomain;
    }

    public void setMainDomain(String mainDomain) {
        this.mainDomain = mainDomain;
    }

    public int getMainDomainPort() {
        return mainDomainPort;
    }

    /**
     * Ports are stored unchecked here, unlike GatewayConnectReq.setPort, so negative values pass.
     * Each port is 0 until set.
     */
    public void setMainDomainPort(int mainDomainPort) {
        this.mainDomainPort = mainDomainPort;
    }

    public String getAssistantDomain() {
        return assistantDomain;
    }

    public void setAssistantDomain(String assistantDomain) {
        this.assistantDomain = assistantDomain;
    }

    public int getAssistantDomainPort() {
        return assistantDomainPort;
    }

    public void setAssistantDomainPort(int assistantDomainPort) {
        this.assistantDomainPort = assistantDomainPort;
    }

    /**
     * ip, mask, gateway and dns are stored as given, with no format check.
     */
    public String getIp() { return ip; }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("softap_config_req", Json.toJson(this));
        return builder.toJsonString();
    }

    /**
     * The log text covers sn and the listed fields. typeId, roomName and apPassword are included;
     * ip, mask, gateway, dns and password are not.
     */
    @Override
    public String toString() {
        return "SoftapConfigReq{" +
                "sn=" + getSn() +
                ", typeId=" + typeId +
                ", dhcpType=" + dhcpType +
                ", roomName=" + roomName +
                ", apSsid=" + apSsid +
                ", apPassword=" + apPassword +
                ", mainDomain=" + mainDomain +
                ", mainDomainPort=" + mainDomainPort +
                ", assistantDomain=" + assistantDomain +
                ", assistantDomainPort=" + assistantDomainPort +
                "} ";
    }
}
