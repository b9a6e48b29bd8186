/*
 * Tracks network state for a TBaseActivity: on each connectivity broadcast it refreshes the
 * activity's ConnectivityManager and active NetworkInfo, sets isNetConnected and calls reConnected
 * or noNetConnected.
 */
package com.lorvelia.smarthome.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class ConnectivityReceiver extends BroadcastReceiver {
    final TBaseActivity activity;

    ConnectivityReceiver(TBaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            activity.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            activity.netInfo = activity.connectivityManager.getActiveNetworkInfo();

            // An available network triggers reConnected on every such broadcast, not only after a
            // loss, so overrides should tolerate repeated calls.
            if (activity.netInfo != null && activity.netInfo.isAvailable()) {
                activity.isNetConnected = true;
                activity.reConnected();
            } else {
                activity.isNetConnected = false;
                activity.noNetConnected();
            }
        }
    }
}
