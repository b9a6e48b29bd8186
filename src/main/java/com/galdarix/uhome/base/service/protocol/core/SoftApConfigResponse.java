package com.galdarix.uhome.base.service.protocol.core;

import com.galdarix.uhome.base.service.protocol.common.BasicResp;

/**
 * The plain response of the local SDK server (only errNo): the answer to softap_config_req and
 * every request without a body of its own; the typed responses extend it.
 */
public class SoftApConfigResponse extends BasicResp {
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{sn=" + getSn() + ", errNo=" + getErrNo() + "}";
    }
}
