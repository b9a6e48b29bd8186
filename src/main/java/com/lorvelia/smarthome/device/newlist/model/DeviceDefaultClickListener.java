/*
 * Handles a tap on a device row that has no matched SubDevice. It forwards the row's TDevice with
 * a null SubDevice to the adapter's item click listener.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.view.View;

class DeviceDefaultClickListener implements View.OnClickListener {
    final int position;
    final TNewDeviceAdapter adapter;

    DeviceDefaultClickListener(TNewDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.settingListener != null && adapter.isValidPosition(position, adapter.devices)) {
            adapter.settingListener.onItemClick(v, position, adapter.devices.get(position), null);
        }
    }
}
