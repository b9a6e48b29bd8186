package com.lorvelia.smarthome.net.entity.qrcode;

import java.io.Serializable;

/**
 * Content of a share QR code: type 1 shares an account, uid names it.
 */
public class TQrCodeContent implements Serializable {
    private int type;
    private String uid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
