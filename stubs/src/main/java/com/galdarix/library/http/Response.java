// Stand-in for the maker's com.galdarix.library.http (not served by any registry): parsed result or error of a request.
package com.galdarix.library.http;

import java.util.Map;

public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }

    public final T result;
    public final Map<String, String> headers;
    public final RequestError error;

    private Response(T result, Map<String, String> headers, RequestError error) {
        this.result = result;
        this.headers = headers;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Map<String, String> headers) {
        return new Response<T>(result, headers, null);
    }

    public static <T> Response<T> error(RequestError error) {
        return new Response<T>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
