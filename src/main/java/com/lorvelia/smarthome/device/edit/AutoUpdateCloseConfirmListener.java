/*
 * Handles the confirm button of the dialog for turning off auto-update. It dismisses the dialog
 * and logs, leaving the switch off; no request is sent from here.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.DialogInterface;

import com.lorvelia.smarthome.util.common.LogUtils;

class AutoUpdateCloseConfirmListener implements DialogInterface.OnClickListener {
    final AutoUpdateCheckListener parent;

    AutoUpdateCloseConfirmListener(AutoUpdateCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LogUtils.logError("关闭网关自动升级");
    }
}
