/*
 * One bridge action: it gets the hosting context and the page's "data" object.
 */
package com.lorvelia.smarthome.web.bridge;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public interface TWebMethod
{
    void execute(Context context, JSONObject data) throws JSONException;
}
