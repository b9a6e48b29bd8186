package com.lorvelia.social;

/**
 * One sign-in platform registered with LoginService: its name, app id/key, secret, redirect url
 * and permission scope.
 */
public class PLatFormInf {

    public String platform;
    public String appid;
    public String appSecret;
    public String redirectUrl;
    public String scope;

    public PLatFormInf(String platform, String appid, String appSecret, String redirectUrl, String scope) {
        this.platform = platform;
        this.appid = appid;
        this.appSecret = appSecret;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppid() {
        return appid;
    }
}
