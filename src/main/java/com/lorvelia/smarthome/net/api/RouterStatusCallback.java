/*
 * Adapts an OkHttp Callback to a ResultCallback for router status replies. Transport failures are
 * forwarded unchanged, and a received body is parsed with Gson into a TRouterStatus that is passed
 * to onSuccess.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TRouterStatus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RouterStatusCallback
        implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    RouterStatusCallback(RouterApi routerapi, ResultCallback callback1) {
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
        // The body is read completely as text; an IOException from reading escapes before any
        // ResultCallback call. The status code does not select a path, so error bodies are parsed
        // too.
        String body = response.body().string();
        TRouterStatus status = null;
        try {
            status = (TRouterStatus) (new Gson()).fromJson(body, new RouterStatusTypeToken(this).getType());
        } catch (Exception exception) {
            // an unparsable body is delivered as null
        }
        callback.onSuccess(status);
    }
}
