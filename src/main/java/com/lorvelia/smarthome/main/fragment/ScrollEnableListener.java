/*
 * Keeps pull-to-refresh enabled only while the fragment's scroll view is at its top.
 */
package com.lorvelia.smarthome.main.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;

class ScrollEnableListener implements NestedScrollView.OnScrollChangeListener {
    final MainFragment fragment;

    ScrollEnableListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Skips the update while the refresh layout has not been assigned.
        if (this.fragment.refreshLayout != null) {
            SwipeRefreshLayout layout = this.fragment.refreshLayout;
            boolean atTop;
            // pull-to-refresh only works while scrolled to the top
            if (this.fragment.scrollView.getScrollY() == 0) {
                atTop = true;
            } else {
                atTop = false;
            }

            layout.setEnabled(atTop);
        }

    }
}
