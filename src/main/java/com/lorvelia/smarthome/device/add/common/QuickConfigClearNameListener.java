/*
 * Clears the device name input on the quick-config screen when the clear button is tapped, leaving
 * the other fields untouched.
 */
package com.lorvelia.smarthome.device.add.common;

import android.view.View;

//清除设备名称
class QuickConfigClearNameListener implements View.OnClickListener {
    final TQuickConfigActivity parent;

    QuickConfigClearNameListener(TQuickConfigActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.editDevName.setText("");
    }
}
