package com.galdarix.uhome.base.service.protocol.core;

import com.galdarix.library.json.annotation.JsonField;

/**
 * Base of every message the local SDK server sends: responses carry the "sn" of their request,
 * notifications carry 0.
 */
public class BaseMessage {
    @JsonField(name = "sn")
    private int sn;

    public int getSn() {
        return sn;
    }
}
