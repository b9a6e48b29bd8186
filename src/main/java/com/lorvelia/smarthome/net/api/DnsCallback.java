package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TDns;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Adapts an OkHttp Callback to a ResultCallback. Transport failures are passed on unchanged. Any
 * response that arrives has its body parsed as JSON into a bare TDns with Gson. Both methods run
 * on OkHttp's callback thread, not the main thread.
 */
class DnsCallback implements Callback {
    final DnsApi api;
    final ResultCallback callback;

    DnsCallback(final DnsApi dnsApi, final ResultCallback resultCallback) {
        api = dnsApi;
        callback = resultCallback;
    }

    @Override
    public void onFailure(final Call call, final IOException ex) {
        callback.onFailure(call, ex);
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        response.code();
        TDns data = null;
        try {
            final String json = response.body().string();
            data = new Gson().fromJson(json, new DnsResultType(this).getType());
        } catch (Exception ex) {
            // an unreadable body is reported as null
        }
        // onSuccess is reached for every response received, so a body that cannot be read or
        // parsed arrives as null, not as a failure.
        callback.onSuccess(data);
    }
}
