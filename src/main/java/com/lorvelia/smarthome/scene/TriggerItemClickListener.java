/*
 * Sends a tap on a condition row to the adapter's item click callback, with the bind-time position
 * and its TriggerDevice, and ignores the tap when no callback is set.
 */
package com.lorvelia.smarthome.scene;

import android.view.View;

class TriggerItemClickListener implements View.OnClickListener {

    private final TriggerAdapter adapter;
    private final int position;

    TriggerItemClickListener(TriggerAdapter adapter,int position){
        this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.itemClickListener!=null){
            adapter.itemClickListener.onItemClick(view,position,adapter.triggerDevices.get(position));
        }
    }
}
