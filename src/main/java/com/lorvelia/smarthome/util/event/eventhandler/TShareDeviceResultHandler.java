/*
 * Converts a share.confirm push into a TShareResult and broadcasts it as sharedeviceresult under
 * the shareresult extra. sharename is copied as is; confirm is copied only when it is 1 or 0.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import android.content.Intent;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.event.TShareResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TShareDeviceResultHandler implements CoapRequestHandler, Serializable {
    /**
     * Reassigned with a fresh object on every call, so no field carries over from an earlier push.
     */
    TShareResult result;

    @Override
    public void handle(TCoapRequest pushmsg) {
        String content = pushmsg.getPayload();
        JSONObject jsonObject = null;
        result = new TShareResult();
        try {
            jsonObject = new JSONObject(content);

            String sharename = jsonObject.getString("sharename");
            result.setShareName(sharename);
            // Any other confirm value leaves the default 0: confirm 2 is broadcast as 0.
            if (jsonObject.getInt("confirm") == 1) {

                result.setConfirm(1);

            } else if (jsonObject.getInt("confirm") == 0) {
                result.setConfirm(0);

            }

            Intent intent = new Intent("sharedeviceresult");
            intent.putExtra("shareresult", result);
            LogUtils.logInfo("osmd:共享结果，发送广播:sendpostsharedeviceresult");
            TApplication.getContext().sendBroadcast(intent);
        } catch (JSONException e) {
            // A non-JSON payload or a missing sharename or confirm ends here; the message is
            // logged and no broadcast is sent.
            LogUtils.logInfo("tcpmsg:" + e.getMessage());
        }


    }

}
