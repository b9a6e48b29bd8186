/*
 * Clear-button handler for TAddCameraByMac that empties the serial field etSerial; the code field
 * etCode is left unchanged.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.view.View;

class ClearSerialListener implements View.OnClickListener {

    final TAddCameraByMac activity;

    ClearSerialListener(TAddCameraByMac activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.etSerial.setText("");
    }
}
