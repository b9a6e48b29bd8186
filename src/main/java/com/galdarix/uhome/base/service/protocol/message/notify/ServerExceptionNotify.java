/*
 * Body of the server error push, filled from errNo and errInfo. Like every push, it is handed to
 * the handler that the factory names for it.
 */
package com.galdarix.uhome.base.service.protocol.message.notify;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;

/**
 * server_exception_notify: the local SDK server hit an error.
 */
public class ServerExceptionNotify extends BaseMessage {
    @JsonField(name = "errNo")
    private int errNo;

    @JsonField(name = "errInfo")
    private String errInfo;

    public int getErrNo() {
        return errNo;
    }

    public String getErrInfo() {
        return errInfo;
    }

    @Override
    public String toString() {
        return "ServerExceptionNotify{" + "errNo=" + errNo + ", errInfo=" + errInfo + "}";
    }
}
