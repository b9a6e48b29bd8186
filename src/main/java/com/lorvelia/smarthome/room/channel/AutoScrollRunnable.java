/*
 * Scrolls the drag grid while a dragged item is held past a scroll border, reposting itself on the
 * grid's handler every 25 ms.
 */
package com.lorvelia.smarthome.room.channel;

class AutoScrollRunnable implements Runnable {

    final TDragGridView gridView;

    AutoScrollRunnable(TDragGridView gridView) {
        this.gridView = gridView;
    }

    public void run() {
        if ((gridView.getFirstVisiblePosition() == 0)
                || (gridView.getLastVisiblePosition() == gridView.getCount() - 1)) {
            gridView.mHandler.removeCallbacks(gridView.mScrollRunnable);
        }

        int speed;
        // If moveY is above mUpScrollBorder, the grid scrolls by +20 px; below mDownScrollBorder,
        // by -20 px; in between, the repost is cancelled and a speed of 0 stops the scrolling.
        if (gridView.moveY > gridView.mUpScrollBorder) {
            speed = 20;
            gridView.mHandler.postDelayed(gridView.mScrollRunnable, 25);
        } else if (gridView.moveY < gridView.mDownScrollBorder) {
            speed = -20;
            gridView.mHandler.postDelayed(gridView.mScrollRunnable, 25);
        } else {
            speed = 0;
            gridView.mHandler.removeCallbacks(gridView.mScrollRunnable);
        }

        gridView.smoothScrollBy(speed, 10);
    }
}
