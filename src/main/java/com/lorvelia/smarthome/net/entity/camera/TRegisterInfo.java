package com.lorvelia.smarthome.net.entity.camera;

import java.io.Serializable;

/**
 * Reply to a third-party bind: the phone number the verification code was sent to.
 */
public class TRegisterInfo implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
