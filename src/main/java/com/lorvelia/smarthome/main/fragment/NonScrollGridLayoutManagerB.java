/*
 * A grid layout manager whose canScrollVertically always returns false, so vertical scrolling is
 * left to the view that contains the RecyclerView.
 */
package com.lorvelia.smarthome.main.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManagerB extends GridLayoutManager {
    NonScrollGridLayoutManagerB(final MainFragment mainFragment, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
