/*
 * Runs when a long press fires. It turns on dragging, hides the pressed item and shows a floating
 * image of it at the touch-down point.
 */
package com.lorvelia.smarthome.room.channel;

import android.view.View;

import com.lorvelia.smarthome.util.common.LogUtils;

class StartDragRunnable implements Runnable {

    final TDragGridView gridView;

    StartDragRunnable(TDragGridView gridView) {
        this.gridView = gridView;
    }

    public void run() {
        LogUtils.logError("长按！！！！");
        gridView.isDrag = true;// 设置可以拖动
        gridView.mStartDragItemView.setVisibility(View.INVISIBLE);// 隐藏该Item
        // 根据我们按下的点显示item镜像
        gridView.createDragImage(gridView.mDragBitmap, gridView.mDownX, gridView.mDownY);
        gridView.mStartDragItemView.destroyDrawingCache();
        // Stops parent views from intercepting the following touch moves, so the drag keeps
        // receiving them.
        gridView.mStartDragItemView.getParent().requestDisallowInterceptTouchEvent(true);
    }
}
