/*
 * Button handler of the post-delete hint dialog shown by DeviceRemoveCallback; it only dismisses
 * the dialog and changes no device state.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;

/**
 * 删除设备提示的确认监听器（点击知道了关闭对话框）
 */
class DeviceRemoveTipClickListener implements DialogInterface.OnClickListener {
    final DeviceRemoveCallback listener;

    DeviceRemoveTipClickListener(DeviceRemoveCallback $this) {
        this.listener = $this;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
