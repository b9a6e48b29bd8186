/*
 * Decides whether pull-to-refresh may start by writing the activity's enableRefresh flag each time
 * the list's scroll state changes; the activity's onRefresh reads that flag.
 */
package com.lorvelia.smarthome.scene.diary;

import android.support.v7.widget.RecyclerView;

/**
 * 列表滚动到顶部或为空时才允许下拉刷新
 */
class DiaryScrollListener extends RecyclerView.OnScrollListener {
    final TSceneDiaryAcitvity activity;

    DiaryScrollListener(TSceneDiaryAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int position = activity.linearLayoutManager.findFirstVisibleItemPosition();
        // Refresh is allowed when the first visible row is row 0 or the adapter is empty; any
        // other first row, such as 3, turns it off.
        if (position == 0 || activity.adapter.getItemCount() == 0) {
            activity.enableRefresh = true;
        } else {
            activity.enableRefresh = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
