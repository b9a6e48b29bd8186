/*
 * Applies a blacklist result on the UI thread: on success it takes the device out of the visible
 * connected list and announces the new blacklist entry on the event bus, otherwise it shows a
 * retry toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TForbiddenDevice;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class AddForbiddenSuccessRunnable implements Runnable
{
    final AddForbiddenCallback callback;
    final TRouterResult result;

    AddForbiddenSuccessRunnable(AddForbiddenCallback c, TRouterResult tRouterResult)
    {
        callback = c;
        result = tRouterResult;
    }

    @Override
    public void run()
    {
        // The loading indicator is dismissed first, so it goes away whichever branch runs.
        callback.fragment.dismissLoading();

        // A success code of 0 is the only value treated as success; a null result counts as a
        // failure.
        if (result != null && result.getSuccess() == 0)
        {
            if (callback.fragment.connectDevices != null && callback.fragment.connectDevices.size() > 0)
            {
                // Removal matches the stored device object by equals; the adapter is refreshed
                // only when the list was non-empty.
                callback.fragment.connectDevices.remove(callback.device);
                callback.fragment.adapter.notifyDataSetChanged();
            }

            // The published entry carries only the host name and MAC address copied from the
            // blacklisted device.
            TForbiddenDevice fd = new TForbiddenDevice();
            fd.setHost(callback.device.getHostName());
            fd.setMacAddress(callback.device.getMacAddress());
            MainThreadBus.getInstance().post(fd);
            Toast.makeText(callback.fragment.getContext(), "添加黑名单成功", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(callback.fragment.getContext(), "拉黑失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
