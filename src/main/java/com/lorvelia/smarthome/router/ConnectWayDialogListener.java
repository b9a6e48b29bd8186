/*
 * On click, opens a list dialog built from the activity's connectWays labels;
 * ConnectWayItemListener handles the picked row and reaches the activity back through this
 * listener.
 */
package com.lorvelia.smarthome.router;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击选择上网方式
 */
class ConnectWayDialogListener implements View.OnClickListener {
    final TModifyConnectWayActivity activity;
    ConnectWayDialogListener(TModifyConnectWayActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        // No dialog is built for a screen that is already finishing.
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(activity.connectWays, new ConnectWayItemListener(this));
        builder.create().show();
    }
}
