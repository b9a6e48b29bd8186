/*
 * Pairs a TCommonProperty with a TPrivateProperty as one device detail record; both start null and
 * are stored and returned by reference without checks.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TDeiceDetailJson {

    private TCommonProperty commonProperty;
    private TPrivateProperty privateProperty;

    public void setCommonProperty(TCommonProperty commonProperty) {
        this.commonProperty = commonProperty;
    }

    public void setPrivateProperty(TPrivateProperty privateProperty) {
        this.privateProperty = privateProperty;
    }

    public TCommonProperty getCommonProperty() {
        return commonProperty;
    }

    public TPrivateProperty getPrivateProperty() {
        return privateProperty;
    }
}
