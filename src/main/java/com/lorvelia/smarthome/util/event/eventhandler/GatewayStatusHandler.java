/*
 * Turns a gateway status push into an app-wide broadcast. A JSON online value of 0 sends
 * gatewayoffline, and any other integer sends gatewayonline.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import android.content.Intent;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayStatusHandler implements CoapRequestHandler {
    @Override
    public void handle(TCoapRequest pushmsg) {
        String content = pushmsg.getPayload();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
           // getInt throws if online is missing or not numeric, and so does a non-JSON payload;
           // the catch below only prints the trace and sends nothing.
           if (jsonObject.getInt("online")==0){
               Intent intent=new Intent("gatewayoffline");
               TApplication.getContext().sendBroadcast(intent);

           }else {

               Intent intent=new Intent("gatewayonline");
               TApplication.getContext().sendBroadcast(intent);
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
