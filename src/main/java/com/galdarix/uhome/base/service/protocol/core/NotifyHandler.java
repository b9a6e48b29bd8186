package com.galdarix.uhome.base.service.protocol.core;

/**
 * Handles one kind of notification pushed by the local SDK server. MessageQueue calls it on its
 * dispatch thread.
 */
public abstract class NotifyHandler {
    protected abstract void handleNotify(BaseMessage msg);

    /**
     * Tells MessageQueue which handler and message type belong to a notification name.
     */
    public interface Factory {
        NotifyHandler getHandler(String name);

        Class<? extends BaseMessage> getMessageType(String name);
    }
}
