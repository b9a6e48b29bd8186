/*
 * Holds the configuration data for one device: protocol type and version, MAC, IP, room, AP list,
 * derived device type, DHCP mode, mask and DNS, AP credentials, two second counts and the main and
 * access gateway endpoints. init fills the discovery fields in one call, derives the type through
 * SdkUtils.parseUplusId, and resets the gateway and DHCP settings to their defaults. The setters
 * for MAC, IP, room, mask, DNS and AP credentials store null as an empty string.
 */
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备配置信息
 * 
 */
public class uSDKDeviceConfigInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 9022068141696663847L;

    private String typeIdentifier = ""; // 厂商协议类型

    private String eProtocolVer = ""; // 厂商配网协议版本号
    private String mac = "";
    private String ip = "";
    private String roomName = "";
    /**
     * Starts as an empty list. init and setAplist replace the reference instead of copying it, and
     * getAplist returns it as is.
     */
    private List<uSDKDeviceConfigInfoAP> aplist = new ArrayList<>();
    
    
    /**
     * Derived from typeIdentifier only in init; setTypeIdentifier does not update it, so an
     * instance that was never initialised keeps UNKNOWN.
     */
    private uSDKDeviceTypeConst type = uSDKDeviceTypeConst.UNKNOWN;
    private uSDKDeviceDHCPTypeConst dhcpType = uSDKDeviceDHCPTypeConst.DHCP_USED;
    /**
     * Defaults used for static addressing; setMask and setDns store null as "".
     */
    private String mask = "255.255.255.0";
    private String dns = "8.8.8.8";

    private String apSsid = "";
    private String apPassword = "";
    /**
     * Defaults to false and is read and written only through the protected accessors.
     */
    private boolean isWait;
    
    private int serverSeconds;
    private int seconds;

    /**
     * The gateway endpoints start as an empty domain and port 0, and init resets all four to these
     * values.
     */
    private String mainGatewayDomain = "";
    private int mainGatewayPort = 0;
    private String accessGatewayDomain = "";
    private int accessGatewayPort = 0;
    
    public String getMainGatewayDomain() {
        return mainGatewayDomain;
    }

    public void setMainGatewayDomain(String mainGatewayDomain) {
        this.mainGatewayDomain = mainGatewayDomain;
    }

    protected boolean isWait() {
        return isWait;
    }

    protected void setWait(boolean isWait) {
        this.isWait = isWait;
    }

    public int getMainGatewayPort() {
        return mainGatewayPort;
    }

    public void setMainGatewayPort(int mainGatewayPort) {
        this.mainGatewayPort = mainGatewayPort;
    }

    public String getAccessGatewayDomain() {
        return accessGatewayDomain;
    }

    public void setAccessGatewayDomain(String accessGatewayDomain) {
        this.accessGatewayDomain = accessGatewayDomain;
    }

    public int getAccessGatewayPort() {
        return accessGatewayPort;
    }

    public void setAccessGatewayPort(int accessGatewayPort) {
        this.accessGatewayPort = accessGatewayPort;
    }

    /**
     * A reused instance loses gateway endpoints and a DHCP type set earlier. Unlike the setters,
     * init stores null arguments as given. Mask, DNS, AP credentials, the wait flag and both
     * second counts keep their previous values.
     */
    protected void init(String eProtocolVer, String typeIdentifier, String mac, String ip, String roomName,
            ArrayList<uSDKDeviceConfigInfoAP> aplist) {
        this.eProtocolVer = eProtocolVer;
        this.typeIdentifier = typeIdentifier;
        // The deviceType field of the parse result becomes this object's type.
        this.type = SdkUtils.parseUplusId(typeIdentifier).deviceType;
        this.mac = mac;
        this.ip = ip; 
        this.roomName = roomName;
        this.aplist = aplist;
        
        this.mainGatewayDomain = "";
        this.mainGatewayPort = 0;
        this.accessGatewayDomain = "";
        this.accessGatewayPort = 0;
        
        this.dhcpType = uSDKDeviceDHCPTypeConst.DHCP_USED; 
    }
    
    public String getEProtocolVer() {
        return eProtocolVer;
    }

    public String getTypeIdentifier() {
        return typeIdentifier;
    }
    
    protected void setTypeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    public uSDKDeviceTypeConst getType() {
        return type;
    }

    /**
     * getDeviceMac and getMac both return the same mac field.
     */
    public String getDeviceMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    protected String getIp() {
        return ip;
    }

    protected void setIp(String ip) {
        this.ip = ip == null ? "" : ip;
    }

    protected String getRoomName() {
        return roomName;
    }

    protected void setRoomName(String roomName) {
        this.roomName = roomName == null ? "" : roomName;
    }

    public List<uSDKDeviceConfigInfoAP> getAplist() {
        return aplist;
    }

    protected void setAplist(List<uSDKDeviceConfigInfoAP> aplist) {
        this.aplist = aplist;
    }

    protected void setDhcpType(uSDKDeviceDHCPTypeConst dhcpType) {
        this.dhcpType = dhcpType;
    }

    protected uSDKDeviceDHCPTypeConst getDhcpType() {
        return dhcpType;
    }

    protected void setMask(String mask) {
        this.mask = mask == null ? "" : mask;
    }

    protected String getMask() {
        return mask;
    }

    protected void setDns(String dns) {
        this.dns = dns == null ? "" : dns;
    }

    protected String getDns() {
        return dns;
    }

    /**
     * Writes apSsid, storing null as "", and getApSsid reads it back.
     */
    public void setApSid(String apSsid) {
        this.apSsid = apSsid == null ? "" : apSsid;
    }

    public String getApSsid() {
        return apSsid;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword == null ? "" : apPassword;
    }

    public String getApPassword() {
        return apPassword;
    }

    public int getServerSeconds() {
        return serverSeconds;
    }

    public void setServerSeconds(int serverSeconds) {
        this.serverSeconds = serverSeconds;
    }
    
    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
    
    public String getMac() {
        return mac;
    }

    /**
     * 返回实例信息
     * 
     * @return String
     */
    @Override
    public String toString() {
        // Starts from Object.toString and then appends typeIdentifier, mac, ip, roomName and the
        // AP list, one per line. Protocol version, type, gateway and credential fields are left
        // out.
        String info = super.toString() + "\n";
        info += "typeIdentifier: " + this.typeIdentifier + "\n";
        info += "mac: " + this.mac + "\n";
        info += "ip: " + this.ip + "\n";
        info += "roomName: " + this.roomName + "\n";
        info += "aplist: " + this.aplist + "\n";

        return info;
    }
}
