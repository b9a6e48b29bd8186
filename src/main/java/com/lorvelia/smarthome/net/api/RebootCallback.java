/*
 * Handles the reboot reply: it logs the error message or raw body with an osmd: prefix, then
 * reports the integer success field or a failure.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.smarthome.util.common.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RebootCallback implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    RebootCallback(RouterApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.log("osmd:" + e.getMessage());
        callback.onFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        response.code();
        String s = response.body().string();
        LogUtils.log("osmd:" + s);
        try {
            JSONObject object = new JSONObject(s);
            // Example: the body {"success":1} gives onSuccess(1); a body that is not a JSON
            // object, or has no integer success, lands in the catch.
            callback.onSuccess(Integer.valueOf(object.getInt("success")));
        } catch (JSONException e) {
            e.printStackTrace();
            // Wrapping the JSONException in an IOException sends parse errors and network errors
            // to the same onFailure.
            callback.onFailure(call, new IOException(e));
        }
    }
}
