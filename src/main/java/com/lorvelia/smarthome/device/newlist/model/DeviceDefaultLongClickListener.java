/*
 * Handles a long press on a device row without a matched SubDevice. It passes a null SubDevice to
 * the adapter's long-click listener.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.view.View;

class DeviceDefaultLongClickListener implements View.OnLongClickListener {
    final int position;
    final TNewDeviceAdapter adapter;

    DeviceDefaultLongClickListener(TNewDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null && adapter.isValidPosition(position, adapter.devices)) {
            adapter.itemLongClickListener.onItemLongClick(v, position, adapter.devices.get(position), null);
        }
        // Returns true even when no listener is set, so the long press is always consumed.
        return true;
    }
}
