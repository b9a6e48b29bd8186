/*
 * Receives the connection-settings save result for TModifyConnectWayActivity and moves both
 * outcomes onto the UI thread, passing the exception or the result to the runnable that reports
 * it.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class RouterSaveCallback implements ResultCallback<TRouterResult> {
    final TModifyConnectWayActivity activity;
    RouterSaveCallback(TModifyConnectWayActivity activity) { this.activity = activity; }
    @Override public void onFailure(okhttp3.Call call, Exception error) {
        activity.runOnUiThread(new RouterSaveErrorRunnable(this, error));
    }
    @Override public void onSuccess(TRouterResult result) {
        activity.runOnUiThread(new RouterSaveResultRunnable(this, result));
    }
}
