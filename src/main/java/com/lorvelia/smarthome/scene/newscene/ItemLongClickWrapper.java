/*
 * Per-row long-press adapter that forwards to the device adapter's long-click callback, with the
 * stored position and the device at that position.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.TDevice;

class ItemLongClickWrapper implements View.OnLongClickListener {
    final TAddTaskDeviceItemAdapter adapter;
    final int position;


    ItemLongClickWrapper(TAddTaskDeviceItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onItemLongClick(v, position, adapter.devices.get(position));
        }
        // Returns true even when no callback is set, so every long press is consumed and no click
        // follows it.
        return true;
    }
}
