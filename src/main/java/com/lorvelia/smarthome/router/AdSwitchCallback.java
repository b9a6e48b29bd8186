/*
 * Handles the reply to a request that turns ads on or off; enabledFlag is the requested state, and
 * the runnables compare it with "1". Failures go to AdSwitchFailRunnable and replies go to
 * AdSwitchResultRunnable, both on the UI thread and only while the activity isn't finishing.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TAdInfo;

class AdSwitchCallback implements ResultCallback<TAdInfo> {

    final TRouterAdActivity activity;
    final String enabledFlag;

    AdSwitchCallback(TRouterAdActivity activity, String enabledFlag) {
        this.activity = activity;
        this.enabledFlag = enabledFlag;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new AdSwitchFailRunnable(this));
        }
    }

    @Override
    public void onSuccess(TAdInfo resultInfo) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new AdSwitchResultRunnable(this, resultInfo));
        }
    }
}
