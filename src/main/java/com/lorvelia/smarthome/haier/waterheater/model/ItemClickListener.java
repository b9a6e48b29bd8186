/*
 * Forwards a click on a reservation row to the adapter's OrderItemListener, passing the row
 * position captured at bind time.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.view.View;

 class ItemClickListener implements View.OnClickListener {

    final TWaterHeaterRecyclerViewAdapter adapter;
    final int position;

    ItemClickListener(TWaterHeaterRecyclerViewAdapter tWaterHeaterRecyclerViewAdapter, int p) {
        this.adapter = tWaterHeaterRecyclerViewAdapter;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        //对点击事件进行监听
        if (adapter.itemClickListener != null) {
            // If no listener has been set, the click is ignored.
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
