/*
 * Per-row click adapter that turns a plain view click into the device adapter's item callback,
 * with the stored position and the device at that position. It does nothing when no callback is
 * set.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.TDevice;

class ItemClickWrapper implements View.OnClickListener {
    final TAddTaskDeviceItemAdapter adapter;
    final int position;

    ItemClickWrapper(TAddTaskDeviceItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(v, position, adapter.devices.get(position));
        }
    }
}
