/*
 * Forwards the reply to a request that blacklists one connected device onto the UI thread. A
 * transport failure goes to AddForbiddenFailRunnable, and a parsed result goes to
 * AddForbiddenSuccessRunnable; both reach the fragment and device through this object.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TConnectDevice;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class AddForbiddenCallback implements ResultCallback<TRouterResult>
{
    final TDevManageListFragment fragment;
    final TConnectDevice device;

    AddForbiddenCallback(TDevManageListFragment f, TConnectDevice c)
    {
        fragment = f;
        device = c;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e)
    {
        Activity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached, so the reply is dropped and
        // the loading indicator is not dismissed here.
        if (activity == null)
        {
            return;
        }
        activity.runOnUiThread(new AddForbiddenFailRunnable(this));
    }

    @Override
    public void onSuccess(TRouterResult tRouterResult)
    {
        Activity activity = fragment.getActivity();
        if (activity == null)
        {
            return;
        }
        activity.runOnUiThread(new AddForbiddenSuccessRunnable(this, tRouterResult));
    }
}
