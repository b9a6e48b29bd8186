/*
 * After a failed connected-device request, hides the loading indicator and shows a "failed to get
 * device list" toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class DeviceListFailRunnable implements Runnable
{
    final DeviceListCallback callback;

    DeviceListFailRunnable(DeviceListCallback c)
    {
        callback = c;
    }

    @Override
    public void run()
    {
        callback.fragment.dismissLoading();

        Toast.makeText(callback.fragment.getActivity(), "获取设备列表失败", Toast.LENGTH_SHORT).show();
    }
}
