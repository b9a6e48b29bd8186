/*
 * Forwards every broadcast it receives to the OnUpdateListener passed to its public constructor.
 * The private no-argument constructor cannot be called from outside the class, so an outside
 * caller has to supply a listener.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateBroadCastReciver extends BroadcastReceiver {
    OnUpdateListener listener;

    private UpdateBroadCastReciver() {
    }

    public UpdateBroadCastReciver(OnUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener the broadcast is ignored.
        if (listener != null) {
            listener.onUpdate(context, intent);
        }
    }

    public interface OnUpdateListener {
        void onUpdate(Context context, Intent intent);
    }
}
