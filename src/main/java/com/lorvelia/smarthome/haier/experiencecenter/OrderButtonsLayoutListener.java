/*
 * Once the order list has been laid out, makes each row's switch and the row itself clickable or
 * not according to the water heater activity's isOpen flag. It then removes itself from the tree
 * observer.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.view.ViewTreeObserver;

import com.lorvelia.smarthome.haier.waterheater.model.TWaterHeaterRecyclerViewAdapter;

class OrderButtonsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TWaterHeaterActivity activity;

    OrderButtonsLayoutListener(TWaterHeaterActivity waterHeaterActivity) {
        activity = waterHeaterActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Only children the RecyclerView currently has attached are visited; rows bound later by
        // the adapter are not touched here.
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            // Each cast holder is also written to the activity's shared orderViewHolder field,
            // which ends up holding the last row visited.
            activity.orderViewHolder =
                    (TWaterHeaterRecyclerViewAdapter.OrderViewHolder) activity.recyclerView.getChildViewHolder(activity.recyclerView.getChildAt(i));
            activity.orderViewHolder.switchView.setClickable(activity.isOpen);
            activity.orderViewHolder.itemView.setClickable(activity.isOpen);
        }
        activity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
