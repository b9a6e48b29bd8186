/*
 * Parses the router-info reply into a TRouterInfo for the caller and forwards OkHttp failures
 * unchanged.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TRouterInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RouterInfoCallback implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    RouterInfoCallback(RouterApi api, ResultCallback callback) {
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
        // The body is read in full, whatever the status code, before parsing.
        String s = response.body().string();
        TRouterInfo info = null;
        try {
            // The TypeToken subclass supplies TRouterInfo as the target Type; invalid or
            // mismatched JSON is caught silently, so onSuccess receives null.
            info = (TRouterInfo) new Gson().fromJson(s, new RouterInfoTypeToken(this).getType());
        } catch (Exception e) {}
        callback.onSuccess(info);
    }
}
