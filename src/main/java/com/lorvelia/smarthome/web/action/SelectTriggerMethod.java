/*
 * Returns the trigger chosen on the page to the calling activity. It parses data into a
 * TriggerDevice, stores it under the extra "triggerdevice" with RESULT_OK, and finishes the
 * screen.
 */
package com.lorvelia.smarthome.web.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.lorvelia.smarthome.scene.build.TriggerDevice;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.web.bridge.TWebMethod;

import org.json.JSONObject;

public class SelectTriggerMethod implements TWebMethod {

    @Override
    public void execute(Context context, JSONObject data) {
        LogUtils.logInfo("osmd:execute:"+data.toString());
        Intent intent = new Intent();
        // Throws ClassCastException unless the context given to WebBridgeApi is an Activity.
        Activity activity = (Activity) context;
        Gson gson = new Gson();
        TriggerDevice triggerDevice = gson.fromJson(data.toString(), new SelectTriggerTypeToken().getType());
        intent.putExtra("triggerdevice", triggerDevice);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
