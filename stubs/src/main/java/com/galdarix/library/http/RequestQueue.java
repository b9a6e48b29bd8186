// Stand-in for the maker's com.galdarix.library.http (not served by any registry): runs requests over HttpURLConnection and answers on the main thread.
package com.galdarix.library.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
        return request;
    }

    private <T> void perform(final Request<T> request) {
        RetryPolicy policy = request.getRetryPolicy();
        while (true) {
            try {
                NetworkResponse raw = open(request, policy.getCurrentTimeout());
                if (raw.statusCode < 200 || raw.statusCode > 299) {
                    post(request, null, request.parseNetworkError(new RequestError(raw)));
                    return;
                }
                Response<T> parsed = request.parseNetworkResponse(raw);
                post(request, parsed.result, parsed.isSuccess() ? null : request.parseNetworkError(parsed.error));
                return;
            } catch (SocketTimeoutException e) {
                try {
                    policy.retry(new TimeoutError(e));
                } catch (RequestError error) {
                    post(request, null, request.parseNetworkError(error));
                    return;
                }
            } catch (IOException e) {
                post(request, null, request.parseNetworkError(new NoConnectionError(e)));
                return;
            }
        }
    }

    private NetworkResponse open(Request<?> request, int timeoutMs) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setRequestMethod(METHODS[request.getMethod()]);
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            byte[] body = request.getBody();
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    data.write(buf, 0, n);
                }
                in.close();
            }
            Map<String, String> responseHeaders = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    responseHeaders.put(h.getKey(), h.getValue().get(0));
                }
            }
            return new NetworkResponse(status, data.toByteArray(), responseHeaders);
        } finally {
            conn.disconnect();
        }
    }

    private <T> void post(final Request<T> request, final T result, final RequestError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    request.deliverError(error);
                } else {
                    request.deliverResponse(result);
                }
            }
        });
    }
}
