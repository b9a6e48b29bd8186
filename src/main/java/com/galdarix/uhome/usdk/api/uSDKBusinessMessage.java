package com.galdarix.uhome.usdk.api;

/**
 * A business message pushed through the SDK.
 */
public class uSDKBusinessMessage {
    private byte[] messageContent;

    public byte[] getMessageContent() {
        return messageContent;
    }

    protected void setMessageContent(byte[] messageContent) {
        this.messageContent = messageContent;
    }
}
