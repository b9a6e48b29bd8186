// Stand-in for the maker's com.galdarix.library.http (not served by any registry): timeout and retry settings of a request.
package com.galdarix.library.http;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Called after a timeout; throws the error when no retry is left. */
    void retry(RequestError error) throws RequestError;
}
