package com.galdarix.uhome.usdk.api;

/**
 * Raw data of a device passed through to the App, e.g. infrared codes.
 */
public class uSDKTransparentMessage {
    private String mac;
    private String content;
    private uSDKMessageTypeConst type;

    public String getMac() {
        return mac;
    }

    protected void setMac(String mac) {
        this.mac = mac;
    }

    public String getContent() {
        return content;
    }

    protected void setContent(String content) {
        this.content = content;
    }

    public uSDKMessageTypeConst getType() {
        return type;
    }

    protected void setType(uSDKMessageTypeConst type) {
        this.type = type;
    }
}
