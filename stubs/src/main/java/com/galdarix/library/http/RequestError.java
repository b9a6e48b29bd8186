// Stand-in for the maker's com.galdarix.library.http (not served by any registry): failed request; networkResponse is set when the server answered.
package com.galdarix.library.http;

public class RequestError extends Exception {
    public final NetworkResponse networkResponse;

    public RequestError() {
        networkResponse = null;
    }

    public RequestError(NetworkResponse response) {
        networkResponse = response;
    }

    public RequestError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
