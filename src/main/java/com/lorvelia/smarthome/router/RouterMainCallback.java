/*
 * Moves the router info result for TRouterMainActivity to the UI thread: failures to
 * RouterMainFailRunnable, replies to RouterMainResultRunnable. It posts even while finishing; only
 * the result runnable checks for that.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterInfo;

class RouterMainCallback implements ResultCallback<TRouterInfo> {

    final TRouterMainActivity activity;

    RouterMainCallback(TRouterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {
        activity.runOnUiThread(new RouterMainFailRunnable(this));
    }

    @Override
    public void onSuccess(TRouterInfo info) {
        activity.runOnUiThread(new RouterMainResultRunnable(this, info));
    }
}
