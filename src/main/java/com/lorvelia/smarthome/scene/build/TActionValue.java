package com.lorvelia.smarthome.scene.build;

import java.io.Serializable;

/**
 * Value of a scene action: the command state st, its values and the channel.
 */
public class TActionValue implements Serializable {

    private int st;
    private int[] value;
    private String channel;

    public TActionValue() {
    }

    public TActionValue(int st, int[] value, String channel) {
        this.st = st;
        this.value = value;
        this.channel = channel;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public int[] getValue() {
        return value;
    }

    public void setValue(int[] value) {
        this.value = value;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
