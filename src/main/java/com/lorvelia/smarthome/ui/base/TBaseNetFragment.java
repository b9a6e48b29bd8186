/*
 * Keeps isNetConnected in step with the device's connectivity for a fragment. onCreate reads the
 * active network once and registers a FragmentConnectivityReceiver for connectivity broadcasts,
 * and onDestroy unregisters it. Subclasses override the hooks to react to changes.
 */
package com.lorvelia.smarthome.ui.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * A fragment that follows the network state: connectivity broadcasts update isNetConnected and call
 * onNetworkConnected / onNetworkDisconnected (which by default reports onNetworkUnavailable).
 */
public abstract class TBaseNetFragment extends TBaseFragment {

    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    /**
     * Both flags start true and are replaced in onCreate by the active network's availability; no
     * active network, or no ConnectivityManager, counts as disconnected.
     */
    boolean connected = true;
    public boolean isNetConnected = true;
    private FragmentConnectivityReceiver connectivityReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        connected = networkInfo != null && networkInfo.isAvailable();
        isNetConnected = connected;
        connectivityReceiver = new FragmentConnectivityReceiver(this);
        // Registered on the context rather than the fragment, so it has to be removed in onDestroy
        // or the receiver stays registered.
        getContext().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void onNetworkConnected() {
        isNetConnected = true;
    }

    protected void onNetworkDisconnected() {
        isNetConnected = false;
        onNetworkUnavailable();
    }

    /**
     * Empty hook; subclasses override it to react to a lost connection.
     */
    protected void onNetworkUnavailable() {
    }

    @Override
    public void onDestroy() {
        // A fragment without a context cannot unregister. Clearing the field afterwards keeps a
        // second onDestroy from unregistering twice.
        if (connectivityReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroy();
    }
}
