/*
 * Click handler that begins SD card formatting: with device info loaded it shows a confirm dialog
 * whose listener wraps this one, otherwise it shows a failure toast at once.
 */
package com.lorvelia.smarthome.device.camera;

import android.view.View;
import android.widget.Toast;

import com.lorvelia.smarthome.util.common.DialogUtil;

class FormatClickListener implements View.OnClickListener {
    final TSDStatusActivity activity;

    FormatClickListener(TSDStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // FormatStorageTask reads the serial from ezDeviceInfo, so the dialog is only offered when
        // it exists.
        if (activity.ezDeviceInfo != null) {
            DialogUtil.showConfirmDialogWithCancel(activity, null, "是否确认清除SD卡数据？", new ConfirmDialogListener(this));
        } else {
            Toast.makeText(activity, "存储卡格式化失败", Toast.LENGTH_SHORT).show();
        }
    }
}
