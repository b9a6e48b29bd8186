/*
 * Passes every change of a reservation row's switch to the presenter's placeOrder for that row's
 * position, whatever the new checked state is.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.widget.CompoundButton;

 class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final TWaterHeaterRecyclerViewAdapter adapter;
    final int position;

    CheckChangeListener(TWaterHeaterRecyclerViewAdapter tWaterHeaterRecyclerViewAdapter, int p) {
        this.adapter = tWaterHeaterRecyclerViewAdapter;
        // The position is fixed when the row is bound; it is 0 or 1 because the adapter has two
        // rows.
        this.position = p;
    }

    @Override
    public void onCheckedChanged(final CompoundButton comButton, boolean b) {
        adapter.presenter.placeOrder(position);
    }
}
