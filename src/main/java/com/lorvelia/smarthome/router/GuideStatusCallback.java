/*
 * Forwards the router guide-status request's outcome to the UI thread. A failure goes to
 * RouterStatusFailedRunnable and a status goes to GuideStatusRunnable, with no check on whether
 * the activity is finishing.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterGuideStatus;

class GuideStatusCallback implements ResultCallback<TRouterGuideStatus> {
    final TCheckConnectWayAcitvity activity;

    GuideStatusCallback(TCheckConnectWayAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        activity.runOnUiThread(new RouterStatusFailedRunnable(this));
    }

    @Override
    public void onSuccess(TRouterGuideStatus status) {
        activity.runOnUiThread(new GuideStatusRunnable(this,status));
    }
}
