/*
 * Replaces the fragment's connected-device list with the server's list when the success code is 0,
 * and shows a toast otherwise.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TConnectDevList;

class DeviceListSuccessRunnable implements Runnable
{
    final DeviceListCallback callback;
    final TConnectDevList list;

    DeviceListSuccessRunnable(DeviceListCallback c, TConnectDevList t)
    {
        callback = c;
        list = t;
    }

    @Override
    public void run()
    {
        if (list != null && list.getSuccess() == 0)
        {
            // Clearing then adding all entries replaces the contents in place, so the adapter
            // keeps the same list reference.
            callback.fragment.connectDevices.clear();
            callback.fragment.connectDevices.addAll(list.getList());
            callback.fragment.adapter.notifyDataSetChanged();
        }
        else
        {
            Toast.makeText(callback.fragment.getActivity(), "获取设备列表失败", Toast.LENGTH_SHORT).show();
        }

        // The indicator is dismissed after the list update in both branches.
        callback.fragment.dismissLoading();
    }
}
