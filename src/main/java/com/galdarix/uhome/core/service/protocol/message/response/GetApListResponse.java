/*
 * Typed answer to the soft-AP list request. MessageQueue selects it for softap_aplist_get_resp and
 * fills the device's details and its apList, with one ApInfo per access point, alongside the
 * inherited sn and errNo.
 */
package com.galdarix.uhome.core.service.protocol.message.response;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.SoftApConfigResponse;
import java.util.List;
import com.galdarix.uhome.core.service.protocol.message.ApInfo;

/**
 * Answer to softap_aplist_get_req: the soft-AP device and the access points it sees.
 */
public class GetApListResponse extends SoftApConfigResponse {
    @JsonField(name = "eProtocolVer")
    private String eProtocolVer;

    @JsonField(name = "typeId")
    private String typeId;

    @JsonField(name = "mac")
    private String mac;

    @JsonField(name = "ip")
    private String ip;

    @JsonField(name = "roomName")
    private String roomName;

    @JsonField(name = "apList")
    private List<ApInfo> apList;

    /**
     * The lowercase e after get keeps the field name eProtocolVer as it stands.
     */
    public String geteProtocolVer() {
        return eProtocolVer;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * Returned as held, so changes made through the list change this response.
     */
    public List<ApInfo> getApList() {
        return apList;
    }

    @Override
    public String toString() {
        return "GetApListResponse{" + "eProtocolVer=" + eProtocolVer + ", typeId=" + typeId + ", mac=" + mac + ", ip=" + ip + ", roomName=" + roomName + ", apList=" + apList + "}";
    }
}
