/*
 * Sends this install's push registration id to the server as a User/SetDeviceToken POST, and
 * parses the reply as ApiResponse<String>. Both methods start from the shared public parameters,
 * then add the id read from PushManager at call time and pushChannel "0". The second method also
 * sends uid "0", and it uses its own type token for the same payload type. execute() starts each
 * request, and the result reaches the caller only through the given listener.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.pushsdk.PushManager;
import com.lorvelia.smarthome.app.TApplication;

import java.util.Map;

public class DeviceTokenApi extends RequestFactory {

    public void setDeviceToken(final ResponseListener<String> listener) {

        final Map<String, String> params = this.createPublicParamter("User", "SetDeviceToken");
        params.put("device_token", PushManager.getInstance(TApplication.getContext()).getRegistrationId());
        params.put("pushChannel", "0");
        this.createPostRequest(params, new DeviceTokenStringType(this).getType(), listener).execute();
    }

    public void setDeviceTokenWithUid(final ResponseListener<String> listener) {
        final Map<String, String> params = this.createPublicParamter("User", "SetDeviceToken");
        params.put("device_token", PushManager.getInstance(TApplication.getContext()).getRegistrationId());
        params.put("pushChannel", "0");
        params.put("uid", "0");
        this.createPostRequest(params, new DeviceTokenUidStringType(this).getType(), listener).execute();
    }
}
