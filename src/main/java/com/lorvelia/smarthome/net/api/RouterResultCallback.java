/*
 * Adapts OkHttp results to a ResultCallback for TRouterResult replies. Unlike the variants that
 * deliver null, a body Gson cannot parse is reported through onFailure together with the parsing
 * exception.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RouterResultCallback
        implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    RouterResultCallback(RouterApi routerapi, ResultCallback callback1) {
        super();
        api = routerapi;
        callback = callback1;
    }

    @Override
    public void onFailure(Call call, IOException ioexception) {
        callback.onFailure(call, ioexception);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        response.code();
        // Any status code reaches the parse step, because the code's value is not branched on.
        String body = response.body().string();
        TRouterResult trouterresult;
        try {
            trouterresult = (TRouterResult) (new Gson()).fromJson(body, new RouterResultTypeToken(this).getType());
        } catch (Exception exception) {
            // The early return keeps a parse failure from also reaching onSuccess.
            callback.onFailure(call, exception);
            return;
        }
        callback.onSuccess(trouterresult);
    }
}
