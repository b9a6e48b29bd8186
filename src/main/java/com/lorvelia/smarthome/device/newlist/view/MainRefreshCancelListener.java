/*
 * Dialog click handler that posts the refresh_main_fragment_status event on MainThreadBus and then
 * dismisses the dialog, so this choice also refreshes the main screen's status.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;

import com.lorvelia.smarthome.util.event.MainThreadBus;

class MainRefreshCancelListener implements DialogInterface.OnClickListener {
    final TDeviceFragment fragment;

    MainRefreshCancelListener(TDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //通知主界面刷新状态
        MainThreadBus.getInstance().post("refresh_main_fragment_status");
        dialog.dismiss();
    }
}
