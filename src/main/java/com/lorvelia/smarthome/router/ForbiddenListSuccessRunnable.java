/*
 * Replaces the fragment's blacklisted-device list with the server's list when the success code is
 * 0, and shows an error toast otherwise.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TForbiddenDevList;

class ForbiddenListSuccessRunnable implements Runnable
{
    final ForbiddenListCallback callback;
    final TForbiddenDevList list;

    ForbiddenListSuccessRunnable(ForbiddenListCallback c, TForbiddenDevList t)
    {
        callback = c;
        list = t;
    }

    @Override
    public void run()
    {
        if (list != null && list.getSuccess() == 0)
        {
            // The list is emptied and refilled in place, so the adapter's reference stays valid;
            // an empty server list leaves it empty.
            callback.fragment.forbiddenDevices.clear();
            callback.fragment.forbiddenDevices.addAll(list.getList());
            callback.fragment.adapter.notifyDataSetChanged();
        }
        else
        {
            Toast.makeText(callback.fragment.getActivity(), "获取黑名单失败", Toast.LENGTH_SHORT).show();
        }

        // The indicator is dismissed in both branches, after any list change.
        callback.fragment.dismissLoading();
    }
}
