/*
 * Moves the router status result for TRouterSettingActivity to the UI thread: failures to
 * RouterStatusFailRunnable, replies to RouterStatusResultRunnable. It does not check whether the
 * activity is finishing.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterStatus;

class RouterStatusCallback implements ResultCallback<TRouterStatus> {

    final TRouterSettingActivity activity;

    RouterStatusCallback(TRouterSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        activity.runOnUiThread(new RouterStatusFailRunnable(this));
    }

    @Override
    public void onSuccess(TRouterStatus status) {
        activity.runOnUiThread(new RouterStatusResultRunnable(this, status));
    }
}
