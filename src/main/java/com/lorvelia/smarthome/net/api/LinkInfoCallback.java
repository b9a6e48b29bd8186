/*
 * Turns the internet-link reply into a TLinkInfo for the caller's ResultCallback and passes
 * transport failures through untouched.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.router.TLinkInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class LinkInfoCallback implements Callback {
    final RouterApi api;
    final ResultCallback callback;

    LinkInfoCallback(RouterApi api, ResultCallback callback) {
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
        String s = response.body().string();
        TLinkInfo info = null;
        // Gson gets the target type from LinkInfoTypeToken; any exception, including invalid JSON,
        // is discarded, and info stays null for onSuccess.
        try {
            info = (TLinkInfo) new Gson().fromJson(s, new LinkInfoTypeToken(this).getType());
        } catch (Exception e) {}
        callback.onSuccess(info);
    }
}
