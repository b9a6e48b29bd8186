package com.lorvelia.smarthome.net.entity.connect;

import java.io.Serializable;

/**
 * Bus event from the connection layer, carrying an optional payload of type T.
 */
public class TEvent<T> implements Serializable {
    private T data;

    public TEvent() {
    }

    public TEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
