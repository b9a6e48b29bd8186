/*
 * Connects OkHttp to ResultCallback for the forbidden-device list: failures go to onFailure, and
 * any body that arrives is parsed by Gson into TForbiddenDevList.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TForbiddenDevList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ForbiddenDevListCallback implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    ForbiddenDevListCallback(RouterApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A null IOException is replaced by a bare Exception, so onFailure never receives null.
        if (e != null) {
            callback.onFailure(call, e);
        } else {
            callback.onFailure(call, new Exception());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        response.code();
        String s = response.body().string();
        TForbiddenDevList list = null;
        try {
            // Parse errors are swallowed, so a malformed body ends in onSuccess(null).
            list = (TForbiddenDevList) new Gson().fromJson(s, new ForbiddenDevListTypeToken(this).getType());
        } catch (Exception e) {}
        callback.onSuccess(list);
    }
}
