/*
 * Adapts an OkHttp Callback to a ResultCallback for the connected-device list. Transport failures
 * are forwarded unchanged, and a received body is parsed with Gson into a TConnectDevList that is
 * handed to onSuccess.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TConnectDevList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ConnectDevListCallback
        implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    ConnectDevListCallback(RouterApi routerapi, ResultCallback callback1) {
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
        // string() reads the whole body into memory. An IOException here leaves onResponse before
        // either ResultCallback method runs, and no branch depends on the status code, so error
        // replies are parsed like successful ones.
        String body = response.body().string();
        TConnectDevList list = null;
        try {
            list = (TConnectDevList) (new Gson()).fromJson(body, new ConnectDevListTypeToken(this).getType());
        } catch (Exception exception) {
            // an unparsable body is delivered as null
        }
        callback.onSuccess(list);
    }
}
