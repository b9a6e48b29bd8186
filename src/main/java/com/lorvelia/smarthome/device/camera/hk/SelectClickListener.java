/*
 * Checkbox click handler that toggles one alarm in the adapter's selectedAlarms and sets the box
 * to match. Unlike ItemClickListener, it acts whether or not select mode is on or an item listener
 * is set.
 */
package com.lorvelia.smarthome.device.camera.hk;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    final THKMessageAdapter adapter;
    final int position;
    final THKMessageAdapter.ItemViewHolder holder;

    SelectClickListener(THKMessageAdapter adapter, int position, THKMessageAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Membership is decided by List.contains, so EZAlarmInfo equality decides whether this
        // alarm counts as selected.
        if (adapter.selectedAlarms.contains(adapter.alarms.get(position))) {
            adapter.selectedAlarms.remove(adapter.alarms.get(position));
            holder.checkBox.setChecked(false);
        } else {
            adapter.selectedAlarms.add(adapter.alarms.get(position));
            holder.checkBox.setChecked(true);
        }
    }
}
