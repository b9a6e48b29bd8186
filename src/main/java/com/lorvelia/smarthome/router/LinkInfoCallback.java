/*
 * Receives the connection-settings fetch result for TModifyConnectWayActivity and moves both
 * outcomes onto the UI thread as runnables: one fills the form, the other shows a failure toast.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TLinkInfo;

class LinkInfoCallback implements ResultCallback<TLinkInfo> {
    final TModifyConnectWayActivity activity;
    LinkInfoCallback(TModifyConnectWayActivity activity) { this.activity = activity; }
    @Override public void onFailure(okhttp3.Call call, Exception error) {
        activity.runOnUiThread(new LinkInfoFailedRunnable(this));
    }
    @Override public void onSuccess(TLinkInfo result) {
        activity.runOnUiThread(new LinkInfoSuccessRunnable(this, result));
    }
}
