/*
 * Typed answer to the server start request. MessageQueue selects it for server_start_resp and
 * reads version alongside the inherited sn and errNo.
 */
package com.galdarix.uhome.base.service.protocol.message.response;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.SoftApConfigResponse;

/**
 * Answer to server_start_req: the running server version.
 */
public class ServerStartResp extends SoftApConfigResponse {
    @JsonField(name = "version")
    private String version;

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ServerStartResp{" + "version=" + version + "}";
    }
}
