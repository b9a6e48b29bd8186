/*
 * Forwards a tap on a sub-device row to the adapter's callback, when one is set. It passes the
 * holder's current adapter position and the adapter's item id for that position, which is the
 * sub-device id.
 */
package com.lorvelia.smarthome.device.category;

import android.view.View;

class SubDevClickListener implements View.OnClickListener {
    final SubDevAdapter adapter;
    final SubDevAdapter.ViewHolder holder;

    SubDevClickListener(SubDevAdapter adapter, SubDevAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(v, this.holder.getAdapterPosition(), this.adapter.getItemId(this.holder.getAdapterPosition()));
        }
    }
}
