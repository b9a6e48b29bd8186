package com.lorvelia.smarthome.net.entity.login;

import java.io.Serializable;

/**
 * Picture captcha: img is the Base64 image, code the MD5 of the expected answer.
 */
public class TCheckCodeImage implements Serializable {
    private String img;
    private String code;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
