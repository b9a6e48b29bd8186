/*
 * After a failed blacklist request, hides the loading indicator and shows a "failed to get
 * blacklist" toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class ForbiddenListFailRunnable implements Runnable
{
    final ForbiddenListCallback callback;

    ForbiddenListFailRunnable(ForbiddenListCallback c)
    {
        callback = c;
    }

    @Override
    public void run()
    {
        callback.fragment.dismissLoading();

        Toast.makeText(callback.fragment.getActivity(), "获取黑名单失败", Toast.LENGTH_SHORT).show();
    }
}
