// Stand-in for the Lechange open SDK (not served by any registry): voice talk; no device answers, so a talk ends with an OpenAPI error (type 99).
package com.lechange.opensdk.media;

import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;

public class LCOpenSDK_Talk {
    public static final int RESULT_SOURCE_OPENAPI = 99;
    private static LCOpenSDK_TalkerListener listener;
    private static boolean talking;

    public static void setListener(LCOpenSDK_TalkerListener l) {
        listener = l;
    }

    public static int playTalk(String token, String deviceId) {
        talking = false;
        if (listener != null) {
            listener.onTalkResult("-1000", RESULT_SOURCE_OPENAPI);
        }
        return -1;
    }

    public static int stopTalk() {
        talking = false;
        return 0;
    }
}
