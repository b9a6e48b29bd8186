/*
 * Long-press handler that TShareAdapter creates for one row's ItemViewHolder and TShareInfo; the
 * press is passed on to the adapter's longClickListener when one is set.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

import com.lorvelia.smarthome.net.entity.share.TShareInfo;

class ShareItemLongClickListener implements View.OnLongClickListener{

    final TShareAdapter adapter;
    final TShareAdapter.ItemViewHolder holder;
    final TShareInfo info;

    ShareItemLongClickListener(TShareAdapter shareAdapter, TShareAdapter.ItemViewHolder itemViewHolder, TShareInfo tShareInfo) {
        this.adapter = shareAdapter;
        this.holder = itemViewHolder;
        this.info = tShareInfo;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.longClickListener != null){
            adapter.longClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition(), info);
        }
        // Returning true consumes the long press even when no listener is set, so Android does not
        // also deliver a normal click afterwards.
        return true;
    }
}
