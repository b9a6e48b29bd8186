/*
 * Parses a gateway.register_proxy push into a TDeviceScanResult with Gson and sends it as an
 * ordered scandeviceresult broadcast under the scanresult extra.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import android.content.Intent;

import com.google.gson.Gson;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.event.TDeviceScanResult;

public class ScanResultHandler implements CoapRequestHandler {
    @Override
    public void handle(TCoapRequest pushmsg) {
        Gson gson = new Gson();
        // Gson returns null for a null or empty payload, which skips the broadcast, while
        // malformed JSON throws out of handle.
        TDeviceScanResult result = gson.fromJson(pushmsg.getPayload(), new ScanResultTypeToken(this).getType());
        if (result!=null){
            LogUtils.logInfo("osmd:sendpost:"+result.getSn());
            LogUtils.logInfo("osmd:发送广播:sendpostscandeviceresult");
            Intent intent = new Intent("scandeviceresult");
            intent.putExtra("scanresult", result);
            // Ordered with no receiver permission, so receivers run one at a time by priority and
            // any of them can abort delivery to the rest.
            TApplication.getContext().sendOrderedBroadcast(intent,null);

        }
    }
}
