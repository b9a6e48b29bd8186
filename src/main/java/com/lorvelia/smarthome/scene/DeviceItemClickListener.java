/*
 * Sends a row click in the device selection list on to the adapter's listener, if one is set.
 */
package com.lorvelia.smarthome.scene;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.TDevice;

class DeviceItemClickListener implements View.OnClickListener {

    private final TSceneSelectDeviceAdapter adapter;
    private final TSceneSelectDeviceAdapter.ItemViewHolder holder;
    private final int position;

    DeviceItemClickListener(TSceneSelectDeviceAdapter adapter,TSceneSelectDeviceAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener!=null){
            // The position comes from getAdapterPosition at click time, while the device is taken
            // from the index captured when the row was bound.
            adapter.listener.onItemClick(view,holder.getAdapterPosition(),adapter.devices.get(position));
        }
    }
}
