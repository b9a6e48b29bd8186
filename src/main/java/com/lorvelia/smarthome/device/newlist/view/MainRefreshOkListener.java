/*
 * Dialog click handler that posts the refresh_main_fragment_status event on MainThreadBus before
 * dismissing the dialog, prompting a main-screen status refresh.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;

import com.lorvelia.smarthome.util.event.MainThreadBus;

class MainRefreshOkListener implements DialogInterface.OnClickListener {
    final TDeviceFragment fragment;

    MainRefreshOkListener(TDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainThreadBus.getInstance().post("refresh_main_fragment_status");
        dialog.dismiss();
    }
}
