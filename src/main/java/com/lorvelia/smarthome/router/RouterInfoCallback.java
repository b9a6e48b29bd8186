/*
 * Moves the router info result for TRouterInfoActivity to the UI thread. Failures go with their
 * exception to RouterInfoErrorRunnable, and replies go to RouterInfoSuccessRunnable. Nothing is
 * posted once the activity is finishing.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterInfo;

class RouterInfoCallback implements ResultCallback<TRouterInfo> {

    final TRouterInfoActivity activity;

    RouterInfoCallback(TRouterInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new RouterInfoErrorRunnable(this, e));
        }
    }

    @Override
    public void onSuccess(TRouterInfo routerInfo) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new RouterInfoSuccessRunnable(this, routerInfo));
        }
    }
}
