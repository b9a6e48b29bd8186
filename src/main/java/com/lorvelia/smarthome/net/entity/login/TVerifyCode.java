/*
 * Holds the code and the mobile from the reply as strings with paired accessors; either stays null
 * when the reply leaves it out.
 */
package com.lorvelia.smarthome.net.entity.login;

import java.io.Serializable;

/**
 * Reply to a verification code request.
 */
public class TVerifyCode implements Serializable {
    private String code;
    private String mobile;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
