/*
 * Routes the router configuration reply to TConfigingActivity's UI thread: ConfigFailRunnable on a
 * transport failure, ConfigResultRunnable with the parsed result otherwise.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class ConfigResultCallback implements ResultCallback<TRouterResult>
{
    final TConfigingActivity activity;

    ConfigResultCallback(TConfigingActivity a)
    {
        activity = a;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e)
    {
        // Unlike the fragment callbacks, this holds the activity directly, so no detached check is
        // made before posting.
        activity.runOnUiThread(new ConfigFailRunnable(this));
    }

    @Override
    public void onSuccess(TRouterResult tRouterResult)
    {
        activity.runOnUiThread(new ConfigResultRunnable(this, tRouterResult));
    }
}
