/*
 * Forwards a click on a device status row to the adapter's item listener, passing the row view,
 * its position and its SecurityData; nothing happens when no listener is set.
 */
package com.lorvelia.smarthome.main.fragment;

import android.view.View;

import com.lorvelia.smarthome.net.entity.main.SecurityData;

class DeviceStatusClickListener implements View.OnClickListener {

    final TDeviceStatusAdapter adapter;
    final TDeviceStatusAdapter.ItemViewHolder holder;
    final SecurityData data;

    DeviceStatusClickListener(TDeviceStatusAdapter adapter,
                              TDeviceStatusAdapter.ItemViewHolder holder,
                              SecurityData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // getAdapterPosition is read at click time, so it gives the row's current place rather
            // than its place when bound, and it can be RecyclerView.NO_POSITION during a layout
            // change.
            this.adapter.listener.onItemClick(this.holder.itemView,
                    this.holder.getAdapterPosition(), this.data);
        }
    }
}
