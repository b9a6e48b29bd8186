// Stand-in for the Lechange open SDK (not served by any registry): OpenAPI call "deviceOnline".
package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseRequest;

public class DeviceOnline extends BaseRequest {

    public DeviceOnline(String token, String deviceId) {
        super("deviceOnline");
        put("token", token);
        put("deviceId", deviceId);
    }

    @Override
    public Object createResponse() {
        return new Response();
    }

    public static class Response {
        public ResponseData data = new ResponseData();
    }

    public static class ResponseData {
        /** "1" online, "0" offline. */
        public String onLine = "0";
    }
}
