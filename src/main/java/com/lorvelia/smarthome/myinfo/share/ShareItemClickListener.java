/*
 * Click handler that TShareAdapter creates for one row's ItemViewHolder and TShareInfo; the click
 * is passed on to the adapter's clickListener when one is set.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

import com.lorvelia.smarthome.net.entity.share.TShareInfo;

class ShareItemClickListener implements View.OnClickListener{

    final TShareAdapter adapter;
    final TShareAdapter.ItemViewHolder holder;
    final TShareInfo info;

    ShareItemClickListener(TShareAdapter adapter, TShareAdapter.ItemViewHolder holder, TShareInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null){
            // The position is read at click time from getAdapterPosition, so it follows later list
            // changes, while the item is the one captured at construction.
            adapter.clickListener.onItemClick(holder.itemView, holder.getAdapterPosition(), info);
        }
    }
}
