package com.lorvelia.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * VolleyError that carries the server's error text next to the response it came with.
 */
public class ApiVolleyError extends VolleyError {

    public final String netError;

    public ApiVolleyError(String netError, NetworkResponse response) {
        super(response);
        this.netError = netError;
    }

    @Override
    public String getMessage() {
        return netError;
    }
}
