// Stand-in for the Tencent QQ SDK QQToken (not served by any registry): app id, open id and access token of a QQ session.
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTimeInMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long expiresIn = 0;
        try {
            expiresIn = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException e) {
            expiresIn = 0;
        }
        this.expireTimeInMillis = System.currentTimeMillis() + expiresIn * 1000;
    }

    public long getExpireTimeInMillis() {
        return expireTimeInMillis;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTimeInMillis;
    }
}
