/*
 * Holds one command's three parts as plain fields with paired accessors and no checks, so any part
 * stays null until a setter fills it.
 */
package com.lorvelia.smarthome.net.entity.device;

import java.io.Serializable;

/**
 * One device command: CoAP path, payload and query.
 */
public class TCommand implements Serializable {
    private String url;
    private String payload;
    /**
     * The query is kept as a TQuery object, unlike url and payload, which are plain text.
     */
    private TQuery query;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public TQuery getQuery() {
        return query;
    }

    public void setQuery(TQuery query) {
        this.query = query;
    }
}
