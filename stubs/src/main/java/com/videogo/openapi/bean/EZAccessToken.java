// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): access token holder.
package com.videogo.openapi.bean;

public class EZAccessToken {
    private String accessToken = "";
    private long expire;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public long getExpire() {
        return expire;
    }
}
