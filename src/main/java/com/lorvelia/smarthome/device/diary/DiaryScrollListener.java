/*
 * Reacts to list scrolling in two ways. Pull-to-refresh works only when the first row is visible
 * or the list is empty. The next page is requested once the last row shows.
 */
package com.lorvelia.smarthome.device.diary;

import android.support.v7.widget.RecyclerView;

class DiaryScrollListener extends RecyclerView.OnScrollListener {

    final TDeviceDiaryActivity activity;

    DiaryScrollListener(TDeviceDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //在RecyclerView很空或者我们从很下面慢慢滚动到顶部的时候，要让刷新的进度条能正常使用
        if (activity.linearLayoutManager.findFirstVisibleItemPosition() == 0 || activity.adapter.getItemCount() == 0) {
            activity.refreshLayout.setEnabled(true);
        } else {
            activity.refreshLayout.setEnabled(false);
        }
        // Paging continues only while the activity's action count is below the server's allRows
        // total. onScrolled fires many times per swipe, so loadMoreData's loading flag keeps it to
        // one request at a time.
        if (activity.count < activity.allRow) {
            if (activity.linearLayoutManager.findLastVisibleItemPosition() == activity.adapter.getItemCount() - 1) {
                activity.loadMoreData();
            }
        }

    }

}
