/*
 * Parses a share.delete push into TShareDeleteInfo with Gson and broadcasts it as
 * sharedevicedelete under the sharedelete extra.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import android.content.Intent;

import com.google.gson.Gson;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.net.entity.share.TShareDeleteInfo;

public class ShareDeleteHandler implements CoapRequestHandler {
    @Override
    public void handle(TCoapRequest pushmsg) {
        Gson gson = new Gson();
        TShareDeleteInfo result = gson.fromJson(pushmsg.getPayload(), new ShareDeleteTypeToken(this).getType());
        // There is no null check, so an empty payload still broadcasts, with a null extra.
        Intent intent = new Intent("sharedevicedelete");
        intent.putExtra("sharedelete", result);
        TApplication.getContext().sendBroadcast(intent);
    }
}
