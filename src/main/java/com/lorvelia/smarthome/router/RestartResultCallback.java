/*
 * Routes the reboot reply: a failed call or a non-zero code posts a runnable that restores the
 * screen, while code 0 leaves progress showing and schedules the activity to finish.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;

class RestartResultCallback implements ResultCallback<Integer> {
    final RestartClickListener outer;
    RestartResultCallback(RestartClickListener outer) { this.outer = outer; }
    @Override public void onFailure(okhttp3.Call call, Exception error) {
        outer.activity.runOnUiThread(new RestartFailedRunnable(this));
    }
    @Override public void onSuccess(Integer result) {
        if (result == 0) {
            // postDelayed on the view runs FinishActivityRunnable on the UI thread after 60000 ms,
            // one minute.
            outer.activity.txtInfo.postDelayed(new FinishActivityRunnable(this), 60000);
        } else {
            outer.activity.runOnUiThread(new RestartErrorRunnable(this));
        }
    }
}
