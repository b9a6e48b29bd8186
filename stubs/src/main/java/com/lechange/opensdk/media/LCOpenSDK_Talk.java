// Stand-in for the Lechange open SDK (not served by any registry): voice talk with a camera of standin.camera.Cameras; "4" when the talk is open, an OpenAPI error (type 99) when the camera is not reachable.
package com.lechange.opensdk.media;

import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;

import standin.camera.Cameras;

public class LCOpenSDK_Talk {
    public static final int RESULT_SOURCE_OPENAPI = 99;
    private static LCOpenSDK_TalkerListener listener;
    private static boolean talking;

    public static void setListener(LCOpenSDK_TalkerListener l) {
        listener = l;
    }

    public static int playTalk(String token, String deviceId) {
        Cameras.Camera c = Cameras.find(deviceId);
        talking = c != null && c.online && token != null && token.equals(c.owner);
        if (listener != null) {
            if (talking) {
                listener.onTalkResult("4", 0);
            } else {
                listener.onTalkResult("-1000", RESULT_SOURCE_OPENAPI);
            }
        }
        return talking ? 0 : -1;
    }

    public static int stopTalk() {
        talking = false;
        return 0;
    }
}
