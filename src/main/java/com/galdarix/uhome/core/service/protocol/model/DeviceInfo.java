/*
 * Description of a device as the server reports it, nested in DevicesChangeNotify; each field is
 * read from the JSON key of the same name.
 */
package com.galdarix.uhome.core.service.protocol.model;

import com.galdarix.library.json.annotation.JsonField;
import java.util.HashMap;

/**
 * A device known to the local SDK server.
 */
public class DeviceInfo {
    @JsonField(name = "devId")
    private String devId;

    @JsonField(name = "uplusId")
    private String uplusId;

    @JsonField(name = "appProtocol")
    private String appProtocol;

    @JsonField(name = "ip")
    private String ip;

    @JsonField(name = "networkType")
    private String networkType;

    /**
     * Free-form string pairs as the server sends them. No keys are required here, and the getter
     * returns the map itself.
     */
    @JsonField(name = "baseInfo")
    private HashMap<String, String> baseInfo;

    public String getDevId() {
        return devId;
    }

    public String getUplusId() {
        return uplusId;
    }

    public String getAppProtocol() {
        return appProtocol;
    }

    public String getIp() {
        return ip;
    }

    public String getNetworkType() {
        return networkType;
    }

    public HashMap<String, String> getBaseInfo() {
        return baseInfo;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" + "devId=" + devId + ", uplusId=" + uplusId + ", appProtocol=" + appProtocol + ", ip=" + ip + ", networkType=" + networkType + ", baseInfo=" + baseInfo + "}";
    }
}
