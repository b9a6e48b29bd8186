/*
 * Forwards OkHttp results to a ResultCallback for TRouterResult replies. IOExceptions from the
 * transport go to onFailure, and any received body is parsed with Gson and always ends in
 * onSuccess rather than onFailure.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class QuietRouterResultCallback
        implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    QuietRouterResultCallback(RouterApi routerapi, ResultCallback callback1) {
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
        // Reading the body consumes it as one string; if reading throws, neither ResultCallback
        // method is called. Non-success status codes take the same parse path as successes.
        String body = response.body().string();
        TRouterResult trouterresult = null;
        try {
            trouterresult = (TRouterResult) (new Gson()).fromJson(body, new QuietRouterResultTypeToken(this).getType());
        } catch (Exception exception) {
            // an unparsable body is delivered as null
        }
        callback.onSuccess(trouterresult);
    }
}
