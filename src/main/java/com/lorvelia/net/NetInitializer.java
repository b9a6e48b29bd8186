/*
 * Writes the base URL that RequestFactory reads, then initialises Volley settings from the
 * Application.
 */
package com.lorvelia.net;

import android.app.Application;

import com.lorvelia.net.volley.VolleyConfig;

public class NetInitializer {

    public void init(String baseUrl,Application context){

           NetConfig.baseUrl = baseUrl;
           VolleyConfig.init(context);
    }
}
