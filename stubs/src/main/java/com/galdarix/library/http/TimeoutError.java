// Stand-in for the maker's com.galdarix.library.http (not served by any registry): TimeoutError.
package com.galdarix.library.http;

public class TimeoutError extends RequestError {
    public TimeoutError() {
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
