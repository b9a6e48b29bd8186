/*
 * Serializable share confirmation built by TShareDeviceResultHandler and sent as the shareresult
 * extra. confirm is 1 or 0 there, defaulting to 0.
 */
package com.lorvelia.smarthome.util.event;

import java.io.Serializable;

public class TShareResult implements Serializable {
   private int confirm;
   private String shareName;

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public int getConfirm() {
        return confirm;
    }

    public String getShareName() {
        return shareName;
    }
}
