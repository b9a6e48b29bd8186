/*
 * Moves the connected-device list reply onto the fragment's UI thread, using
 * DeviceListFailRunnable for transport failures and DeviceListSuccessRunnable for parsed lists.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TConnectDevList;

class DeviceListCallback implements ResultCallback<TConnectDevList>
{
    final TDevManageListFragment fragment;

    DeviceListCallback(TDevManageListFragment f)
    {
        fragment = f;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e)
    {
        Activity activity = fragment.getActivity();
        // If the fragment is no longer attached, getActivity() is null and the reply is ignored,
        // leaving the loading indicator unchanged.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new DeviceListFailRunnable(this));
    }

    @Override
    public void onSuccess(TConnectDevList tConnectDevList)
    {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new DeviceListSuccessRunnable(this, tConnectDevList));
    }
}
