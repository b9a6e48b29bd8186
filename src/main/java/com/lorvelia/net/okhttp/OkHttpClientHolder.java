package com.lorvelia.net.okhttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpClientHolder {

    private static OkHttpClient client;

    /**
     * Lazily builds one shared client on first call; later calls return that same instance.
     */
    public static OkHttpClient getClient() {
        if (client == null)
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ServerOverride())
                    .build();
        return client;
    }

    /**
     * The setting "smarthome.server" (a system property such as http://127.0.0.1:8090) sends every
     * request to that server instead of the host in its URL; unset, URLs go out as written.
     */
    static class ServerOverride implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            HttpUrl server = HttpUrl.parse(System.getProperty("smarthome.server", ""));
            if (server == null)
                return chain.proceed(chain.request());
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }
    }
}
