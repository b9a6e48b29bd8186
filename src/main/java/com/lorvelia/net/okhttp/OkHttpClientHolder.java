package com.lorvelia.net.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientHolder {

    private static OkHttpClient client;

    /**
     * Lazily builds one shared client on first call; later calls return that same instance.
     */
    public static OkHttpClient getClient() {
        if (client == null)
            client = new OkHttpClient.Builder()
                    .a(15, TimeUnit.SECONDS)
                    .b(15, TimeUnit.SECONDS)
                    .c(15, TimeUnit.SECONDS)
                    .a();
        return client;
    }
}
