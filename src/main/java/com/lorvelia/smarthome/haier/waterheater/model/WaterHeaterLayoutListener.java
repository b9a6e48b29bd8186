/*
 * Runs once after the reservation list is laid out, making each visible row and its switch
 * clickable only while the heater is switched on.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.view.ViewTreeObserver;

 class WaterHeaterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TWaterHeaterActivity activity;

    WaterHeaterLayoutListener(TWaterHeaterActivity tWaterHeaterActivity) {
        this.activity = tWaterHeaterActivity;
    }

    //根据设备的开关状态控制recycleView中开关能否点击
    @Override
    public void onGlobalLayout() {
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++){
            // Each pass overwrites the activity's stored holder, so after the loop it points at
            // the last visible row, which OrderCallback then reads.
            activity.orderViewHolder = (TWaterHeaterRecyclerViewAdapter.OrderViewHolder) activity.recyclerView.getChildViewHolder(activity.recyclerView.getChildAt(i));
            activity.orderViewHolder.switchView.setClickable(activity.waterHeaterInfo.isOnOff());
            activity.orderViewHolder.itemView.setClickable(activity.waterHeaterInfo.isOnOff());
        }
        // Removing itself means later power changes do not update clickability unless the listener
        // is registered again.
        activity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
