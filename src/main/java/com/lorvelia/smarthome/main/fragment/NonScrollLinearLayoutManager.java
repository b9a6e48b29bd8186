/*
 * A linear layout manager whose canScrollVertically always returns false, so the enclosing view
 * does the vertical scrolling instead of the RecyclerView.
 */
package com.lorvelia.smarthome.main.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {
    NonScrollLinearLayoutManager(final MainFragment mainFragment, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
