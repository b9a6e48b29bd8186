/*
 * Handles a long press on a device row that has a matched SubDevice. It forwards the current
 * TDevice and that SubDevice to the adapter's long-click listener.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.SubDevice;

class DeviceLongClickListener implements View.OnLongClickListener {
    final int position;
    final SubDevice subDevice;
    final TNewDeviceAdapter adapter;

    DeviceLongClickListener(TNewDeviceAdapter adapter, int position, SubDevice subDevice) {
        this.adapter = adapter;
        this.position = position;
        this.subDevice = subDevice;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null && adapter.isValidPosition(position, adapter.devices)) {
            adapter.itemLongClickListener.onItemLongClick(v, position, adapter.devices.get(position), subDevice);
        }
        // Always reports the long press as consumed, whether or not a listener ran.
        return true;
    }
}
