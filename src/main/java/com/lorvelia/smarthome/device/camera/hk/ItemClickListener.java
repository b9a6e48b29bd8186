/*
 * Row click handler for one alarm in THKMessageAdapter, reading the adapter's fields directly.
 * Nothing happens unless the adapter has an item listener set. In select mode a tap toggles the
 * alarm in selectedAlarms and sets the row's checkbox to match; otherwise the tap goes to the
 * listener with the bound position and alarm.
 */
package com.lorvelia.smarthome.device.camera.hk;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final THKMessageAdapter adapter;
    /**
     * Captured at bind time, so the alarm found at this index depends on alarms not changing
     * before the click.
     */
    final int position;
    final THKMessageAdapter.ItemViewHolder holder;

    ItemClickListener(THKMessageAdapter adapter, int position, THKMessageAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            if (adapter.selectMode) {
                // contains and remove use EZAlarmInfo equality, and remove drops only the first
                // match.
                if (adapter.selectedAlarms.contains(adapter.alarms.get(position))) {
                    adapter.selectedAlarms.remove(adapter.alarms.get(position));
                    holder.checkBox.setChecked(false);
                } else {
                    adapter.selectedAlarms.add(adapter.alarms.get(position));
                    holder.checkBox.setChecked(true);
                }
            } else {
                adapter.clickListener.onItemClick(v, position, adapter.alarms.get(position));
            }
        }
    }
}
