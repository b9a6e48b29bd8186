/*
 * Fragment counterpart of ConnectivityReceiver: on each connectivity broadcast it looks up the
 * active network through the fragment's context, stores it on the fragment, sets connected and
 * calls onNetworkConnected or onNetworkDisconnected.
 */
package com.lorvelia.smarthome.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class FragmentConnectivityReceiver extends BroadcastReceiver {
    final TBaseNetFragment fragment;

    FragmentConnectivityReceiver(TBaseNetFragment tBaseNetFragment) {
        this.fragment = tBaseNetFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            fragment.connectivityManager = (ConnectivityManager) fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            fragment.networkInfo = fragment.connectivityManager.getActiveNetworkInfo();

            // A null NetworkInfo means no active network and counts as disconnected; an available
            // network fires onNetworkConnected again on every broadcast.
            if (fragment.networkInfo != null && fragment.networkInfo.isAvailable()) {
                fragment.connected = true;
                fragment.onNetworkConnected();
            } else {
                fragment.connected = false;
                fragment.onNetworkDisconnected();
            }
        }
    }
}
