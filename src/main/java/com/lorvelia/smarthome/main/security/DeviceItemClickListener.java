/*
 * Forwards a click on one sub-device inside a row to the adapter's item listener, passing the
 * row's device, which is looked up when the click happens, and the sub-device captured when this
 * listener was built.
 */
package com.lorvelia.smarthome.main.security;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;

class DeviceItemClickListener implements View.OnClickListener {
    final TSecurityDeviceAdapter adapter;
    final int position;
    final SubDevice device;
    DeviceItemClickListener(TSecurityDeviceAdapter adapter, int position, SubDevice device) {
        this.adapter = adapter;
        this.position = position;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // This uses the same gate as the row click: a listener must be set and isUpdateClick
            // must accept this position for the current list.
            if (adapter.isUpdateClick(position, adapter.devices)) {
                adapter.itemClickListener.onItemClick(v, position, adapter.devices.get(position), device);
            }
        }
    }
}
