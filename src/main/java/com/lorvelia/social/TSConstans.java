package com.lorvelia.social;

/**
 * Keys and platform names of the social sign-in and share module. The app keys are set at start
 * by SdkInitializer.
 */
public class TSConstans {

    public static final String Platform_QQ = "QQ";
    public static final String Platform_SINA = "SINA";

    public static String QQ_APPID = "";
    public static String SINA_APPKEY = "";
    public static String WX_APPID = "";
    public static String WX_AppSecret = "";
    public static String WX_SCOPE = "snsapi_userinfo";

    public static final String OAUTH = "https://mobileapi.smarthome.example/oauth.php";

    // keys of the user info map handed to LoginCallback.onSuccess
    public static final String INF_OPENID = "openid";
    public static final String INF_NICK = "nick";
    public static final String INF_HEAD_URL = "head_url";
    public static final String INF_UNIONID = "unionid";
    public static final String INF_UID = "uid";
    public static final String INF_TO8TOTOKEN = "to8to_token";
    public static final String INF_INDENTITY = "indentity";
    public static final String INF_ISBIND = "isbind";
}
