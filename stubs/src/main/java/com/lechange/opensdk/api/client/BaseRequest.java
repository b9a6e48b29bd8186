// Stand-in for the Lechange open SDK (not served by any registry): one OpenAPI call (method name and parameters).
package com.lechange.opensdk.api.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseRequest {
    private final String method;
    public final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public BaseRequest(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public BaseRequest put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** The typed response this call answers with, or null for calls without data. */
    public Object createResponse() {
        return null;
    }
}
