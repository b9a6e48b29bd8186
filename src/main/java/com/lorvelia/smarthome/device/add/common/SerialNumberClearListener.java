/*
 * Empties the serial number input on the serial-number entry screen when its clear button is
 * tapped.
 */
package com.lorvelia.smarthome.device.add.common;

import android.view.View;

class SerialNumberClearListener implements View.OnClickListener {
    final TSerialNumberActivity parent;

    SerialNumberClearListener(TSerialNumberActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.editText.setText("");
    }
}
