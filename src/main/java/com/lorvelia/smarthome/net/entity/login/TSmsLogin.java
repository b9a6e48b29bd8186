/*
 * Mutable holder of three login values: an integer identity, a uid string and a token string. Each
 * field has one getter and setter, and no value is checked.
 */
package com.lorvelia.smarthome.net.entity.login;

/**
 * 短信验证码登录实体类
 */

public class TSmsLogin {

    private int indentity;
    private String uid;
    private String to8to_token;

    public int getIndentity() {
        return indentity;
    }

    public void setIndentity(int indentity) {
        this.indentity = indentity;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTo8to_token() {
        return to8to_token;
    }

    public void setTo8to_token(String to8to_token) {
        this.to8to_token = to8to_token;
    }

}
