/*
 * Forwards a click on a device row to the adapter's item listener, with the device at that
 * position and no sub-device. It fires only when a listener is set and isUpdateClick accepts the
 * position.
 */
package com.lorvelia.smarthome.main.security;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.TDevice;

class DeviceIndexClickListener implements View.OnClickListener {
    final TSecurityDeviceAdapter adapter;
    final int position;
    DeviceIndexClickListener(TSecurityDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The device is taken from the adapter's current list when the click happens, not
            // captured at bind time.
            if (adapter.isUpdateClick(position, adapter.devices)) {
                adapter.itemClickListener.onItemClick(v, position, adapter.devices.get(position), null);
            }
        }
    }
}
