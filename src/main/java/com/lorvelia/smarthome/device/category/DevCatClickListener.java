/*
 * Forwards a tap on a category row to the adapter's callback, when one is set. It passes the
 * holder's current adapter position and the id of the category at that position in the adapter's
 * list.
 */
package com.lorvelia.smarthome.device.category;

import android.view.View;

class DevCatClickListener implements View.OnClickListener {
    final DevCatAdapter adapter;
    final DevCatAdapter.ViewHolder holder;

    DevCatClickListener(DevCatAdapter devCatAdapter, DevCatAdapter.ViewHolder viewHolder) {
        this.adapter = devCatAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.itemClickListener != null)
            this.adapter.itemClickListener.onItemClick(v, this.holder.getAdapterPosition(), this.adapter.catList.get(this.holder.getAdapterPosition()).getId());
    }
}
