/*
 * Fetches name-server data with an asynchronous GET on the shared OkHttp client, without query
 * parameters. This skips the RequestFactory helpers, and DnsCallback turns the reply into TDns.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.okhttp.OkHttpClientHolder;
import com.lorvelia.net.okhttp.OkHttpRequestBuilder;
import com.lorvelia.smarthome.net.entity.router.TDns;

public class DnsApi extends RequestFactory {

    public void fetchDns(final ResultCallback<TDns> callback) {
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest("https://shapi.smarthome.example/nameserver.php", null)).enqueue(new DnsCallback(this, callback));
    }
}
