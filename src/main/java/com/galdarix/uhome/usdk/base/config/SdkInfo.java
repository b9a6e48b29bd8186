package com.galdarix.uhome.usdk.base.config;

/**
 * Version facts of this SDK build and of the server program shipped with it.
 */
public class SdkInfo {
    private static final String SDK_VERSION = "2.4.0";
    private static final String SERVER_VERSION = "2.4.0";
    private static final String RELEASE_DATE = "2017-06-30";
    private static final String PROTOCOL_VERSION = "1.0.0";

    /** Version of the client SDK. */
    public static String getVersion() {
        return SDK_VERSION;
    }

    /** Version sent to the server in server_start_req. */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getReleaseDate() {
        return RELEASE_DATE;
    }

    /** Version of the uSDKServer program in the assets. */
    public static String getServerVersion() {
        return SERVER_VERSION;
    }

    /** Server version this client expects to talk to. */
    public static String getClientVersion() {
        return SERVER_VERSION + "-" + PROTOCOL_VERSION;
    }
}
