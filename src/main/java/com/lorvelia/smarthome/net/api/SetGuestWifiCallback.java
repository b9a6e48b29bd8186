/*
 * Turns the reply to setGuestWifi into a TRouterResult for the caller and passes transport
 * failures to onFailure unchanged.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SetGuestWifiCallback implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    SetGuestWifiCallback(RouterApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        response.code();
        String s = response.body().string();
        Gson gson = new Gson();
        TRouterResult result = null;
        try {
            // Parsing uses the Gson built above with SetGuestWifiTypeToken's type; any exception
            // is dropped, which leaves result null for onSuccess.
            result = (TRouterResult) gson.fromJson(s, new SetGuestWifiTypeToken(this).getType());
        } catch (Exception e) {}
        callback.onSuccess(result);
    }
}
