/*
 * Watches adapter notifications and, on a full onChanged, tells the sticky-header decoration to
 * drop its cached headers so they are rebuilt from the new data; range callbacks keep the default
 * behaviour.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class StickyHeaderDataObserver extends RecyclerView.AdapterDataObserver {
    final TAlarmMessageActivity activity;
    final StickyRecyclerHeadersDecoration decoration;

    StickyHeaderDataObserver(TAlarmMessageActivity activity, StickyRecyclerHeadersDecoration decoration) {
        this.activity = activity;
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.decoration.invalidateHeaders();
    }
}
