package com.galdarix.uhome.net.transport.protocol.model;

/**
 * One message received from the server, as JSON text.
 */
public class Message {
    private final String content;

    public Message(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
