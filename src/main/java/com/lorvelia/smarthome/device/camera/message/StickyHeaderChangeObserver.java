/*
 * Adapter observer that invalidates the sticky-header decoration's cached headers whenever the
 * whole data set is reported changed, so header dates are recomputed; finer events such as
 * single-item inserts or removals are not overridden.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class StickyHeaderChangeObserver extends RecyclerView.AdapterDataObserver {
    final TAlarmMessageActivity activity;
    final StickyRecyclerHeadersDecoration decoration;

    StickyHeaderChangeObserver(TAlarmMessageActivity activity, StickyRecyclerHeadersDecoration decoration) {
        this.activity = activity;
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.decoration.invalidateHeaders();
    }
}
