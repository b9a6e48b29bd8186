/*
 * Passes OkHttp results on to a ResultCallback for TRouterResult replies. Transport IOExceptions
 * go to onFailure, and a received body, parsed with Gson, always ends in onSuccess whether or not
 * parsing worked.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SilentRouterResultCallback
        implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    SilentRouterResultCallback(RouterApi routerapi, ResultCallback callback1) {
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
        // The whole body is consumed as one string. If reading throws, the IOException leaves this
        // method without any ResultCallback call, and the status code never changes the path
        // taken.
        String body = response.body().string();
        TRouterResult trouterresult = null;
        try {
            trouterresult = (TRouterResult) (new Gson()).fromJson(body, new SilentRouterResultTypeToken(this).getType());
        } catch (Exception exception) {
            // an unparsable body is delivered as null
        }
        callback.onSuccess(trouterresult);
    }
}
