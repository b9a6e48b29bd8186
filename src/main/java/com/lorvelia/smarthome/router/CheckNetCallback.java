/*
 * Hands each router check outcome to the UI thread through runOnUiThread: failures go to
 * CheckTimeoutRunnable and non-null results go to CheckResultRunnable.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterCheckResult;

import okhttp3.Call;

class CheckNetCallback implements ResultCallback<TRouterCheckResult> {

    final TCheckErrorActivity activity;

    /**
     * Wall-clock milliseconds when the check began; both runnables subtract it from
     * System.currentTimeMillis to get the elapsed time.
     */
    final long startTime;

    CheckNetCallback(TCheckErrorActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new CheckTimeoutRunnable(this));
        }
    }

    @Override
    public void onSuccess(TRouterCheckResult result) {
        // A null result or a finishing activity leaves the screen unchanged.
        if (!activity.isFinishing() && result != null) {
            activity.runOnUiThread(new CheckResultRunnable(this, result));
        }
    }
}
