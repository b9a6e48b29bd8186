/*
 * Follows the scene list's scrolling to keep two fragment flags in step. shouldAutoRefresh is true
 * only when the first item is visible or the list is empty. Pull-to-refresh is enabled only while
 * the first child's top edge is not above the list.
 */
package com.lorvelia.smarthome.smart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FragmentScrollListener extends RecyclerView.OnScrollListener {
    private final TSmartFragment fragment;

    FragmentScrollListener(TSmartFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Uses the same rule as onRefresh: for example, first visible position 3 with 8 items
        // gives false.
        if(fragment.layoutManager.findFirstVisibleItemPosition()!=0&&fragment.sceneAdapter.getItemCount()!=0){
            fragment.shouldAutoRefresh=false;

        }else {
            fragment.shouldAutoRefresh=true;
        }

    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int scrollY = 0;
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            int firstVisibleItemPosition = 0;
            // Index 0 is the first attached child, not adapter position 0. A negative top means
            // that child is partly scrolled off, which disables the swipe so a downward drag
            // scrolls the list instead of refreshing it.
            View firstVisibleView = recyclerView.getChildAt(firstVisibleItemPosition);
            scrollY = firstVisibleView.getTop();
        }
        fragment.refreshLayout.setEnabled(scrollY >= 0);
    }
}
