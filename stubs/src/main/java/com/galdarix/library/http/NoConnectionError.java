// Stand-in for the maker's com.galdarix.library.http (not served by any registry): NoConnectionError.
package com.galdarix.library.http;

public class NoConnectionError extends RequestError {
    public NoConnectionError() {
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
