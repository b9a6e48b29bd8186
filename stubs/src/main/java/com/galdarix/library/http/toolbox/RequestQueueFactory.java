// Stand-in for the maker's com.galdarix.library.http (not served by any registry): makes the request queue.
package com.galdarix.library.http.toolbox;

import android.content.Context;

import com.galdarix.library.http.RequestQueue;

public class RequestQueueFactory {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
