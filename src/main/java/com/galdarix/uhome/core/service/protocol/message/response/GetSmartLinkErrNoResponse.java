/*
 * Typed answer to the SmartLink error query. MessageQueue selects it for
 * smartlink_errinfo_get_resp and reads smartlinkErrNo, which is separate from the inherited errNo
 * of the request itself.
 */
package com.galdarix.uhome.core.service.protocol.message.response;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.SoftApConfigResponse;

/**
 * Answer to smartlink_errinfo_get_req: the error of the last SmartLink run.
 */
public class GetSmartLinkErrNoResponse extends SoftApConfigResponse {
    @JsonField(name = "smartlinkErrNo")
    private int smartlinkErrNo;

    public int getSmartlinkErrNo() {
        return smartlinkErrNo;
    }

    @Override
    public String toString() {
        return "GetSmartLinkErrNoResponse{" + "smartlinkErrNo=" + smartlinkErrNo + "}";
    }
}
