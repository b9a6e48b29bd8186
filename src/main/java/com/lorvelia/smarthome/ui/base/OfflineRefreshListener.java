/*
 * Refresh button of the gateway-offline dialog: posts the refresh_main_fragment_status event on
 * MainThreadBus for whatever subscribes to it, then dismisses the dialog.
 */
package com.lorvelia.smarthome.ui.base;

import android.content.DialogInterface;

import com.lorvelia.smarthome.util.event.MainThreadBus;

class OfflineRefreshListener implements DialogInterface.OnClickListener {
    final TBaseActivity.GatewayOfflineReceiver parent;

    OfflineRefreshListener(TBaseActivity.GatewayOfflineReceiver gatewayOfflineReceiver) {
        this.parent = gatewayOfflineReceiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainThreadBus.getInstance().post("refresh_main_fragment_status");
        dialog.dismiss();
    }
}
