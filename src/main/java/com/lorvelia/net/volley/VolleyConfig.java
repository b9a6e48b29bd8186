/*
 * Process-wide settings shared by the Volley and OkHttp request classes: a debug logging flag, the
 * status codes that force a relogin, the single RequestQueue, and the relogin broadcast. init must
 * run first, since both the queue and the broadcast use the stored Application.
 */
package com.lorvelia.net.volley;

import android.app.Application;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

public class VolleyConfig {

    public static boolean debugEnabled = false;
    private static Application application;

    private static RequestQueue requestQueue;

    public static int retryCount = 0;

    /**
     * Statuses in this list make both request paths broadcast a relogin and report the error with
     * a null message.
     */
    public static List<Integer> errorCodes = new ArrayList<>();

    public static synchronized void init(Application application) {
        VolleyConfig.application = application;
        requestQueue = Volley.newRequestQueue(application.getApplicationContext());
        requestQueue.start();
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(application);
            requestQueue.start();
        }
        return requestQueue;
    }

    public static void sendReloginBroadcast(String msg) {
        Intent intent = new Intent();
        intent.setAction("relogin");
        intent.putExtra("msg", msg);
        application.sendBroadcast(intent);
    }
}
