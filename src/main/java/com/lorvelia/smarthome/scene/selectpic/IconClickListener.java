/*
 * Handles a tap on one cell of the icon grid by passing the tapped view, the holder's current
 * position and that cell's icon URL to the adapter's listener.
 */
package com.lorvelia.smarthome.scene.selectpic;

import android.view.View;

class IconClickListener implements View.OnClickListener{
    private final TSelectSceneIconAdapter adapter;
    private final String icon;
    private final TSelectSceneIconAdapter.ItemViewHolder holder;

    IconClickListener(TSelectSceneIconAdapter adapter,TSelectSceneIconAdapter.ItemViewHolder holder,String icon){
        this.adapter=adapter;
        this.holder=holder;
        this.icon=icon;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The position is read when the click happens rather than stored when the row is
            // bound, so it reflects later list changes.
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition(), icon);
        }
    }
}
