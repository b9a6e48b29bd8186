/*
 * Handles a tap on a row's offline tip and forwards it to the adapter's settings listener. The
 * SubDevice may be null here, because the adapter binds this listener for every row.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.SubDevice;

class DeviceSettingClickListener implements View.OnClickListener {
    final int position;
    final SubDevice subDevice;
    final TNewDeviceAdapter adapter;

    DeviceSettingClickListener(TNewDeviceAdapter adapter, int position, SubDevice subDevice) {
        this.adapter = adapter;
        this.position = position;
        this.subDevice = subDevice;
    }

    @Override
    public void onClick(View v) {
        // Checks bounds inline rather than via isValidPosition. A null devices list is not guarded
        // here.
        if (adapter.actionListener != null && position >= 0 && position < adapter.devices.size()) {
            adapter.actionListener.onSettingClick(position, adapter.devices.get(position), subDevice);
        }
    }
}
