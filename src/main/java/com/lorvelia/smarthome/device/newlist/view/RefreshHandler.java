/*
 * Ends the refresh spinner when any message arrives, first checking that refreshLayout exists and
 * is still refreshing, so a late message is simply ignored.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final TDeviceFragment fragment;

    RefreshHandler(TDeviceFragment $this) {
        this.fragment = $this;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (null != fragment.refreshLayout && fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
