/*
 * Triggers paging of an alarm list: on each scroll it checks whether the last adapter row is fully
 * on screen. If no load is already running, more data remains and selection mode is off, it starts
 * the activity's next-page load and shows the adapter's load-more state.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.support.v7.widget.RecyclerView;

class AlarmListScrollListener extends RecyclerView.OnScrollListener {
    final TAlarmMessageActivity activity;

    AlarmListScrollListener(TAlarmMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Load the next page once the last item is fully visible
        if (activity.linearLayoutManager.findLastCompletelyVisibleItemPosition() == activity.hkAdapter.getItemCount() - 1) {
            // The isLoaddingMore flag set below stops later scroll events from starting a second
            // load for the same page.
            if (!activity.isLoaddingMore && activity.hasMoreData) {
                if (!activity.hkAdapter.isSelectMode()) {
                    activity.hkAdapter.setLoadMore(true);
                    activity.isLoaddingMore = true;
                    activity.loadMoreData();
                    activity.hkAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
