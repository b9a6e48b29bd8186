package com.lorvelia.smarthome.net.entity.login;

import java.io.Serializable;

/**
 * Reply to a forgot-password request: the mobile the account is bound to.
 */
public class TForgetPassword implements Serializable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
