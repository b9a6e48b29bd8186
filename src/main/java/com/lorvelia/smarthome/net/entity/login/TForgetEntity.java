package com.lorvelia.smarthome.net.entity.login;

import java.io.Serializable;

/**
 * Reply to a forgot-password code request: the mobile the code went to.
 */
public class TForgetEntity implements Serializable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
