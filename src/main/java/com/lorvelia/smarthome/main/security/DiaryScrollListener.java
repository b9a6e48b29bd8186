/*
 * Watches the diary list as it scrolls, turning pull-to-refresh on or off and asking the activity
 * for the next page when the end is reached.
 */
package com.lorvelia.smarthome.main.security;

import android.support.v7.widget.RecyclerView;

class DiaryScrollListener extends RecyclerView.OnScrollListener {
    final TSecurityDiaryActivity activity;
    DiaryScrollListener(TSecurityDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Pull-to-refresh only while the list is at its top or empty
        int firstItem = activity.linearLayoutManager.findFirstVisibleItemPosition();
        // Example: with 20 items and position 3 first visible, refresh is turned off; scrolling
        // back to position 0 turns it on again.
        if (firstItem != 0 && activity.adapter.getItemCount() != 0) {
            activity.refreshLayout.setEnabled(false);
        } else {
            activity.refreshLayout.setEnabled(true);
        }
        // Load the next page once the last item is visible
        int lastItem = activity.linearLayoutManager.findLastVisibleItemPosition();
        // Example: with count 20, allRow 45 and item 19 of 20 visible, more data is requested; no
        // request is made once count is no longer below allRow.
        if (activity.count < activity.allRow && lastItem == activity.adapter.getItemCount() - 1) {
            activity.loadMoreData();
        }
    }
}
