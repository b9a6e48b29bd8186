/*
 * Handles a tap on a device row that has a matched SubDevice. It forwards the tap to the adapter's
 * item click listener with the row's current TDevice and that SubDevice.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.SubDevice;

class DeviceClickListener implements View.OnClickListener {
    final SubDevice subDevice;
    final int position;
    final TNewDeviceAdapter adapter;

    DeviceClickListener(TNewDeviceAdapter adapter, int position, SubDevice subDevice) {
        this.adapter = adapter;
        this.position = position;
        this.subDevice = subDevice;
    }

    @Override
    public void onClick(View v) {
        // The device is read from the adapter's list at click time, so a position captured at bind
        // that is now past the list end is silently ignored.
        if (adapter.settingListener != null && adapter.isValidPosition(position, adapter.devices)) {
            adapter.settingListener.onItemClick(v, position, adapter.devices.get(position), subDevice);
        }
    }
}
