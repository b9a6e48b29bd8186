package com.lorvelia.smarthome.web;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.smarthome.device.newlist.model.UpdateBroadCastReciver;

/**
 * A device status change reloads the page so it shows the new state.
 */
class WebDeviceStatusCallback implements UpdateBroadCastReciver.OnUpdateListener {
    final TBaseWebActivity activity;

    WebDeviceStatusCallback(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Context context, Intent intent) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
