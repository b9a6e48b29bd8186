/*
 * Handles the reply to an ad-info request for TRouterAdActivity. A failure only dismisses the
 * progress dialog, and a success passes the data to AdInfoUpdateRunnable on the UI thread. Neither
 * path does anything once the activity is finishing.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TAdInfo;

class AdInfoCallback implements ResultCallback<TAdInfo> {

    final TRouterAdActivity activity;

    AdInfoCallback(TRouterAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        if (!activity.isFinishing()) {
            activity.progressDialogUtil.dismiss();
        }
    }

    @Override
    public void onSuccess(TAdInfo adInfo) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new AdInfoUpdateRunnable(this, adInfo));
        }
    }
}
