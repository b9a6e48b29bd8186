/*
 * Receives the result of the guest-network save request and moves the UI work onto the activity's
 * main thread. A failure goes to GuestNetSetFailTask and a reply goes to GuestNetSetResultTask.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class GuestNetSetCallback implements ResultCallback<TRouterResult> {

    final TGuestNetActivity activity;

    GuestNetSetCallback(TGuestNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // When the activity is finishing, nothing is posted, so no dialog or toast touches a
        // closing screen.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new GuestNetSetFailTask(this));
        }
    }

    @Override
    public void onSuccess(TRouterResult result) {
        // A reply that reports failure is still passed on, because GuestNetSetResultTask decides
        // success from the reply's code.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new GuestNetSetResultTask(this,result));
        }
    }

}
