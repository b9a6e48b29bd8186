/*
 * Dialog click handler that first posts the refresh_main_fragment_status event on MainThreadBus,
 * asking the main screen to refresh its status, and then dismisses the dialog.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;

import com.lorvelia.smarthome.util.event.MainThreadBus;

class MainRefreshClickListener implements DialogInterface.OnClickListener {
    final TDeviceFragment fragment;

    MainRefreshClickListener(TDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //通知主界面刷新状态
        MainThreadBus.getInstance().post("refresh_main_fragment_status");
        dialog.dismiss();
    }
}
