/*
 * Reports whether another user accepted or declined a device share. Confirm 1 shows an acceptance
 * toast and posts refresh events for the share list and for all data. Confirm 0 shows only a
 * decline toast, and any other value does nothing.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorvelia.smarthome.util.event.TShareResult;
import com.lorvelia.smarthome.util.event.MainThreadBus;

public class TShareResultBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TShareResult shareResult = (TShareResult) intent.getSerializableExtra("shareresult");
        if (shareResult.getConfirm() == 1) {
            Toast.makeText(context, shareResult.getShareName() + "已接受你共享的设备", Toast.LENGTH_SHORT).
                    show();
            MainThreadBus.getInstance().post("refresh_sharelist");
            MainThreadBus.getInstance().post("refresh_all");
        } else if (shareResult.getConfirm() == 0) {
            Toast.makeText(context, shareResult.getShareName() + "已拒绝你共享的设备", Toast
                    .LENGTH_SHORT).
                    show();
        }
    }
}
