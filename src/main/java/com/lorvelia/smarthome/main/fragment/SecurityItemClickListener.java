/*
 * Forwards a click on a security row to the adapter's onSecurityClick listener, passing the row
 * view, its position at click time and its SecurityData; nothing happens when no listener is set.
 */
package com.lorvelia.smarthome.main.fragment;

import android.view.View;

import com.lorvelia.smarthome.net.entity.main.SecurityData;

class SecurityItemClickListener implements android.view.View.OnClickListener {

    final TSecurityAdapter adapter;
    final com.lorvelia.smarthome.main.fragment.TSecurityAdapter.ItemViewHolder holder;
    final SecurityData data;

    SecurityItemClickListener(
            TSecurityAdapter adapter,
            com.lorvelia.smarthome.main.fragment.TSecurityAdapter.ItemViewHolder holder,
            SecurityData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION if the row is being removed
            // at the moment it is clicked.
            this.adapter.listener.onSecurityClick(this.holder.itemView,
                    this.holder.getAdapterPosition(), this.data);
        }
    }
}
