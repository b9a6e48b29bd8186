/*
 * Adapts OkHttp results to a ResultCallback for router update-status replies. A transport
 * IOException goes to onFailure, and a body that parses into a TRouterUpdateStatus goes to
 * onSuccess. A body Gson rejects also goes to onFailure, with the parsing exception.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TRouterUpdateStatus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RouterUpdateStatusCallback
        implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    RouterUpdateStatusCallback(RouterApi routerapi, ResultCallback callback1) {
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
        // Every status code reaches the parse, since none is checked; reading the body can throw
        // IOException before any callback.
        String body = response.body().string();
        TRouterUpdateStatus trouterupdatestatus;
        try {
            trouterupdatestatus = (TRouterUpdateStatus) (new Gson()).fromJson(body, new RouterUpdateStatusTypeToken(this).getType());
        } catch (Exception exception) {
            // Parse errors reach onFailure as a general Exception, through the same method that
            // receives transport IOExceptions, and the return keeps onSuccess from running.
            callback.onFailure(call, exception);
            trouterupdatestatus = null;
            return;
        }
        callback.onSuccess(trouterupdatestatus);
    }
}
