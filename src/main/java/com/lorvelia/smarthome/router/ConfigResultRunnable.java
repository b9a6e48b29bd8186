/*
 * Shows the configuring activity's success state when the router reports success code 0.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class ConfigResultRunnable implements Runnable
{
    final ConfigResultCallback callback;
    final TRouterResult result;

    ConfigResultRunnable(ConfigResultCallback c, TRouterResult t)
    {
        callback = c;
        result = t;
    }

    @Override
    public void run()
    {
        // Both a null result and a non-zero code take the same path as a transport failure: a
        // toast, then the activity finishes.
        if (result != null && result.getSuccess() == 0)
        {
            callback.activity.showConfigSuccess();
        }
        else
        {
            Toast.makeText(callback.activity, "配置失败，请重试", Toast.LENGTH_SHORT).show();
            callback.activity.finish();
        }
    }
}
