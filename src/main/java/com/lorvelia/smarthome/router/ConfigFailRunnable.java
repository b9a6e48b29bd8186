/*
 * Reports a failed router configuration with a toast and closes the configuring activity, so the
 * user goes back to the previous screen.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class ConfigFailRunnable implements Runnable
{
    final ConfigResultCallback callback;

    ConfigFailRunnable(ConfigResultCallback c)
    {
        callback = c;
    }

    @Override
    public void run()
    {
        Toast.makeText(callback.activity, "配置失败，请重试", Toast.LENGTH_SHORT).show();
        callback.activity.finish();
    }
}
