// Stand-in for the Lechange open SDK (not served by any registry): OpenAPI call "checkDeviceBindOrNot".
package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseRequest;

public class CheckDeviceBindOrNot extends BaseRequest {

    public CheckDeviceBindOrNot(String token, String deviceId) {
        super("checkDeviceBindOrNot");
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
        public boolean isBind;
        public boolean isMine;
    }
}
