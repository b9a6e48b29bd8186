/*
 * Keeps one token in a static field shared by the whole process. getToken returns an empty string
 * rather than null when no token has been set.
 */
package com.lorvelia.smarthome.net.entity.login;

/**
 * token 帮助类
 */

public class TToken {
    private static String to8toToken;

    public static void setToken(String token) {
        to8toToken = token;
    }

    public static String getToken() {
        return to8toToken == null ? "" : to8toToken;
    }

    public void saveTokenInfo(String info) {

    }

    public static boolean shouldRefreshToken() {
        return true;
    }

    public static boolean isTokenTimeOut() {
        return false;
    }
}
