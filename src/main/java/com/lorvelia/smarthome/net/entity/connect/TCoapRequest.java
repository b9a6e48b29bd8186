package com.lorvelia.smarthome.net.entity.connect;

import java.io.Serializable;

/**
 * One CoAP request for the gateway connection, passed to MessageService inside an Intent.
 * msgType is the CoAP message type (0 confirmable, 1 non-confirmable); token is the user's
 * session token, null for the anonymous UDP scan.
 */
public class TCoapRequest implements Serializable {
    private String payload;
    private String path;
    private String querey;
    private int msgType;
    private String token;
    // 1 marks a heartbeat request sent while the connection is idle.
    private int heartbeat;

    public TCoapRequest(String payload, String path, String querey, int msgType, String token) {
        this.payload = payload;
        this.path = path;
        this.querey = querey;
        this.msgType = msgType;
        this.token = token;
    }

    public TCoapRequest(String payload, String path, String querey, int msgType, String token, int heartbeat) {
        this(payload, path, querey, msgType, token);
        this.heartbeat = heartbeat;
    }

    public String getPayload() {
        return payload;
    }

    public String getPath() {
        return path;
    }

    public String getQuerey() {
        return querey;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getToken() {
        return token;
    }

    public int getHeartbeat() {
        return heartbeat;
    }
}
