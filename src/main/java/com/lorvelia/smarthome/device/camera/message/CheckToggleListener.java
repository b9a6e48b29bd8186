/*
 * Click listener for a list row's checkbox. It toggles that row's message in the adapter's
 * selectedList and keeps the checkbox state in step with it.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.view.View;

/**
 * 多选监听 监听
 */
class CheckToggleListener implements View.OnClickListener {

    final TLCMessageAdapter adapter;
    /**
     * Fixed at bind time, so the listener must be recreated whenever the holder is rebound to
     * another position.
     */
    final int position;

    final TLCMessageAdapter.ItemViewHolder holder;

    CheckToggleListener(TLCMessageAdapter adapter, int position, TLCMessageAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // contains and remove match by the message type's equals, so the checkbox reflects
        // membership in the list.
        if (adapter.selectedList.contains(adapter.messages.get(position))) {
            adapter.selectedList.remove(adapter.messages.get(position));
            holder.checkBox.setChecked(false);
        } else {
            adapter.selectedList.add(adapter.messages.get(position));
            holder.checkBox.setChecked(true);
        }
    }

}
