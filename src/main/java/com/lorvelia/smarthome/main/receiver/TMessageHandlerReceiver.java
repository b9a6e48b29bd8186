/*
 * Receives broadcasts without acting on them; onReceive does nothing with the context or the
 * intent.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TMessageHandlerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


    }

}
