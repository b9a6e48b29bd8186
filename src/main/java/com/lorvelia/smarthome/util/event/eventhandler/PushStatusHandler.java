/*
 * Dispatches a dev_info.status push by its integer tcpType field to one of four broadcasts. Types
 * 1, 2 and 4 wrap the parsed fastjson object in a status-info object. Type 3 forwards the raw
 * payload with a running count. Any other value sends nothing.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.event.THaierStatusInfo;
import com.lorvelia.smarthome.util.event.TPushSwitchStatusInfo;
import com.lorvelia.smarthome.util.event.TZigbeeStatusInfo;

public class PushStatusHandler implements CoapRequestHandler {
    /**
     * Counts type-3 pushes handled by this instance. Because HandlerRegistry reuses one instance,
     * the count keeps growing: the third user push carries count 3.
     */
    private int pushCount=0;
    @Override
    public void handle(TCoapRequest pushmsg) {
        JSONObject jsonObject = JSONObject.parseObject(pushmsg.getPayload());
        // A missing tcpType makes getInteger return null, so equals throws, and nothing here
        // catches it. tcpType is read again in each branch.
        if (jsonObject.getInteger("tcpType").equals(1)) {
            Intent intent = new Intent("zigbeestatus");
            TZigbeeStatusInfo info = new TZigbeeStatusInfo();
            info.setJsonObject(jsonObject);
            intent.putExtra("zigbeestatus", info);
            TApplication.getContext().sendBroadcast(intent);
        } else if (jsonObject.getInteger("tcpType").equals(2)) {
            Intent intent = new Intent("haierstatus");
            THaierStatusInfo info = new THaierStatusInfo();
            info.setJsonObject(jsonObject);
            intent.putExtra("haierstatus", info);
            TApplication.getContext().sendBroadcast(intent);
        }else if (jsonObject.getInteger("tcpType").equals(3)) {

            Intent intent = new Intent("userpush");
            // The increment happens before the extra is set, so the first type-3 push carries 1,
            // not 0.
            pushCount++;
            intent.putExtra("count", pushCount);
            intent.putExtra("message_push", pushmsg.getPayload());
            TApplication.getContext().sendBroadcast(intent);

        }else if (jsonObject.getInteger("tcpType").equals(4)) {
            Intent intent = new Intent("devicepushswitchstatus");
            TPushSwitchStatusInfo info = new TPushSwitchStatusInfo();
            info.setJsonObject(jsonObject);
            intent.putExtra("device_message_push", info);
            TApplication.getContext().sendBroadcast(intent);
        }
    }
}
