/*
 * Click handler for the add icon on one row of the all-scenes list: it passes the row's current
 * position to the adapter's add notification.
 */
package com.lorvelia.smarthome.main.scene;

import android.view.View;

class AllSceneClickListener implements View.OnClickListener {
    final TAllSceneAdapter adapter;
    final TAllSceneAdapter.ItemViewHolder holder;

    AllSceneClickListener(TAllSceneAdapter adapter, TAllSceneAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyAdd(holder.getAdapterPosition());
    }
}
