/*
 * Moves the blacklist reply onto the fragment's UI thread, using ForbiddenListFailRunnable for
 * transport failures and ForbiddenListSuccessRunnable for a parsed list.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TForbiddenDevList;

class ForbiddenListCallback implements ResultCallback<TForbiddenDevList>
{
    final TDevManageListFragment fragment;

    ForbiddenListCallback(TDevManageListFragment f)
    {
        fragment = f;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e)
    {
        Activity activity = fragment.getActivity();
        // getActivity() is null after the fragment detaches; the reply is then discarded and
        // nothing on screen changes.
        if (activity == null)
        {
            return;
        }
        activity.runOnUiThread(new ForbiddenListFailRunnable(this));
    }

    @Override
    public void onSuccess(TForbiddenDevList tForbiddenDevList)
    {
        Activity activity = fragment.getActivity();
        if (activity == null)
        {
            return;
        }
        activity.runOnUiThread(new ForbiddenListSuccessRunnable(this, tForbiddenDevList));
    }
}
