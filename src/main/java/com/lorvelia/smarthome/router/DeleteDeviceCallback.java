/*
 * Receives the reply to removing a device from the blacklist and posts either a failure task or a
 * result task to the fragment's UI thread. It keeps the list position so those tasks know which
 * entry the request was for.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class DeleteDeviceCallback implements ResultCallback<TRouterResult>
{
    final TDevManageListFragment fragment;
    /**
     * This is the adapter position that was passed in when the removal started.
     */
    final int position;

    DeleteDeviceCallback(TDevManageListFragment f, int i)
    {
        fragment = f;
        position = i;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e)
    {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the reply is dropped without touching the UI.
        if (activity == null)
        {
            return;
        }
        activity.runOnUiThread(new BlacklistRemoveFailTask(this));
    }

    @Override
    public void onSuccess(TRouterResult tRouterResult)
    {
        Activity activity = fragment.getActivity();
        if (activity == null)
        {
            return;
        }
        activity.runOnUiThread(new BlacklistRemoveResultTask(this, tRouterResult));
    }
}
