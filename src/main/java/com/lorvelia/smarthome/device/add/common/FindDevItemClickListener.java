/*
 * Forwards a tap on one found-device row to the adapter's item click listener, passing the view,
 * the row's current adapter position and the adapter's id for that position.
 */
package com.lorvelia.smarthome.device.add.common;

import android.view.View;

//操作点击事件
class FindDevItemClickListener implements View.OnClickListener {
    final TFindDevAdapter parent;
    final TFindDevAdapter.ViewHolder holder;

    FindDevItemClickListener(TFindDevAdapter parent, TFindDevAdapter.ViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // With no listener set on the adapter, the tap is simply dropped.
        if (parent.itemClickListener != null) {
            parent.itemClickListener.onItemClick(view, holder.getAdapterPosition(), parent.getItemId(holder.getAdapterPosition()));
        }
    }
}
