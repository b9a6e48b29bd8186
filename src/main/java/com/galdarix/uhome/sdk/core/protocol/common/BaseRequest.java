package com.galdarix.uhome.sdk.core.protocol.common;

import com.galdarix.library.json.annotation.JsonField;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every message the client sends to the local SDK server. Each request gets its own
 * serial number "sn", which the server echoes in the matching response. On the wire a request is
 * one JSON object with a single key naming the request, e.g. {"device_connect_req":{"sn":3,...}}.
 */
public abstract class BaseRequest {
    private static final AtomicInteger NEXT_SN = new AtomicInteger(0);

    @JsonField(name = "sn")
    private int sn = NEXT_SN.incrementAndGet();

    public int getSn() {
        return sn;
    }

    /**
     * The whole request as JSON text.
     */
    public abstract String toRequestJson();

    /**
     * The bytes sent over the socket: the UTF-8 JSON text.
     */
    public byte[] getContent() {
        return toRequestJson().getBytes(Charset.forName("UTF-8"));
    }
}
