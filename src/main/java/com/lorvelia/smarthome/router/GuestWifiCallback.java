/*
 * Receives the guest Wi-Fi read request's outcome and posts UI work to the main thread:
 * GuestWifiFailTask on failure and GuestWifiLoadTask on a reply.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TGuestWifiResponse;

class GuestWifiCallback implements ResultCallback<TGuestWifiResponse> {

    final TGuestNetActivity activity;

    GuestWifiCallback(TGuestNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // The failure task is posted even when the activity is finishing.
        activity.runOnUiThread(new GuestWifiFailTask(this));
    }

    @Override
    public void onSuccess(TGuestWifiResponse response) {
        // A reply is dropped when the activity is finishing, so the loading task never fills the
        // views of a closing screen.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new GuestWifiLoadTask(this,response));
        }
    }
}
