/*
 * Click listener for a security status tile. When a listener is set and the config is not enabled,
 * it passes the tile's view, current adapter position and the config's description to the
 * adapter's listener; clicks on enabled configs are ignored.
 */
package com.lorvelia.smarthome.main.fragment;

import android.view.View;

class SecurityStatusClickListener implements View.OnClickListener {

    final TSecurityStatusAdapter adapter;
    final SecurityConfig status;
    final TSecurityStatusAdapter.ItemViewHolder holder;

    SecurityStatusClickListener(TSecurityStatusAdapter adapter, SecurityConfig status, TSecurityStatusAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.status = status;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            if (!status.isEnabled()) {
                // getAdapterPosition is read at click time, so the position reflects any moves
                // since the row was bound.
                adapter.listener.onStatusClick(holder.itemView, holder.getAdapterPosition(), status.getDescription());
            }
        }
    }
}
