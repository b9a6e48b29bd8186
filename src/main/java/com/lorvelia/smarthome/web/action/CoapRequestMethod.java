/*
 * Forwards a request from the page to the gateway. It reads url, query and payload from data, adds
 * the current user's token, and passes one TCoapRequest to GatewayUtils.
 */
package com.lorvelia.smarthome.web.action;

import android.content.Context;

import com.lorvelia.smarthome.net.api.GatewayUtils;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.web.bridge.TWebMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coap请求
 */

public class CoapRequestMethod implements TWebMethod {
    @Override
    public void execute(Context context, JSONObject data) throws JSONException {
        // getString throws JSONException if any of the three keys is missing, so nothing is sent
        // and the exception goes back to the caller.
        String uri = data.getString("url");
        String query = data.getString("query");
        String payload = data.getString("payload");

        GatewayUtils.sendCoapRequest(new TCoapRequest(payload, uri, query, 1, UserUtils.getUser().getToken()));
    }
}
