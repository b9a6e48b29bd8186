// Stand-in for the maker's com.galdarix.library.http (not served by any registry): header helpers.
package com.galdarix.library.http.toolbox;

import com.galdarix.library.http.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {
    /** The response headers, kept with the parsed result. */
    public static Map<String, String> parseCacheHeaders(NetworkResponse response) {
        return response.headers;
    }
}
