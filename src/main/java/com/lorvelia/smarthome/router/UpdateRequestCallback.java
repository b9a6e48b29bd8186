/*
 * Passes the auto-upgrade reply to the UI thread: a network failure goes to UpdateFailedRunnable,
 * and any reply, null included, goes to UpdateResultRunnable, which checks it.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

import okhttp3.Call;

class UpdateRequestCallback implements ResultCallback<TRouterResult> {

    final UpdateClickListener clickListener;

    UpdateRequestCallback(UpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        clickListener.activity.runOnUiThread(new UpdateFailedRunnable(this));
    }

    @Override
    public void onSuccess(TRouterResult result) {
        clickListener.activity.runOnUiThread(new UpdateResultRunnable(this, result));
    }
}
