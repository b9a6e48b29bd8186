/*
 * Adapts an OkHttp Callback to a ResultCallback for router replies. Transport failures are
 * forwarded unchanged, and a received body is parsed with Gson into a TRouterResult that is passed
 * to onSuccess.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PlainRouterResultCallback
        implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    PlainRouterResultCallback(RouterApi routerapi, ResultCallback callback1) {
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
        // The body is read in full as a string, and an IOException here propagates out before any
        // ResultCallback call. The status code never changes which path runs, so error replies are
        // parsed too.
        String body = response.body().string();
        TRouterResult trouterresult = null;
        try {
            trouterresult = (TRouterResult) (new Gson()).fromJson(body, new PlainRouterResultTypeToken(this).getType());
        } catch (Exception exception) {
            // an unparsable body is delivered as null
        }
        callback.onSuccess(trouterresult);
    }
}
