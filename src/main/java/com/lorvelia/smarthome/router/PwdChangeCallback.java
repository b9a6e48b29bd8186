/*
 * Receives the password-change result for TModifyMangePwdActivity and posts each outcome to the UI
 * thread: PwdChangeFailedRunnable for a failed call, PwdChangeResultRunnable carrying the result
 * otherwise.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class PwdChangeCallback implements ResultCallback<TRouterResult> {
    final TModifyMangePwdActivity activity;

    PwdChangeCallback(TModifyMangePwdActivity activity) {
        this.activity = activity;
    }

    @Override public void onFailure(okhttp3.Call call, Exception error) {
        activity.runOnUiThread(new PwdChangeFailedRunnable(this));
    }

    @Override public void onSuccess(TRouterResult result) {
        activity.runOnUiThread(new PwdChangeResultRunnable(this, result));
    }
}
