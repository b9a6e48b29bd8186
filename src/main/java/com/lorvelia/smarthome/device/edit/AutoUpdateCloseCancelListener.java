/*
 * Handles the cancel button of the dialog for turning off auto-update: it logs the cancel and puts
 * the switch back on.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.DialogInterface;

import com.lorvelia.smarthome.util.common.LogUtils;

class AutoUpdateCloseCancelListener implements DialogInterface.OnClickListener {
    final AutoUpdateCheckListener parent;

    AutoUpdateCloseCancelListener(AutoUpdateCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtils.logError("关闭网关自动升级取消");
        // Re-checks the switch, which undoes the user's switch-off because the close was
        // cancelled.
        parent.activity.switchAutoUpdate.setOnlyCheck(true);
    }
}
