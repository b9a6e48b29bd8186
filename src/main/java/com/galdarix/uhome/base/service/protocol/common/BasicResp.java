package com.galdarix.uhome.base.service.protocol.common;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;

/**
 * A response: its result code "errNo" (0 is success, other values are uSDKErrorConst ids).
 */
public class BasicResp extends BaseMessage {
    @JsonField(name = "errNo")
    private int errNo;

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }
}
