package com.galdarix.uhome.uAccount.api;

/**
 * Account session of the uAccount service; holds the access token of the last sign-in.
 */
public class uAccount {
    private static final uAccount INSTANCE = new uAccount();

    private volatile String accessToken;

    private uAccount() {
    }

    public static uAccount getSingleInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
