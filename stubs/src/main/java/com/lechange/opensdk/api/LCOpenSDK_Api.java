// Stand-in for the Lechange open SDK (not served by any registry): OpenAPI client; there is no Lechange cloud behind it, so every call answers "device not found".
package com.lechange.opensdk.api;

import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.RetObject;

public class LCOpenSDK_Api {
    /** Lechange OpenAPI code for a device that does not exist. */
    public static final int DEVICE_NOT_EXIST = 1101;
    private static String host;

    public static void setHost(String h) {
        host = h;
    }

    public static String getHost() {
        return host;
    }

    public static RetObject request(BaseRequest req, int timeOut) {
        RetObject ret = new RetObject();
        ret.mErrorCode = DEVICE_NOT_EXIST;
        ret.mMsg = "设备不存在";
        ret.resp = null;
        return ret;
    }
}
