/*
 * Click handler bound to one connected-device row. It captures the adapter, row position and
 * device when the row is bound, and forwards the click to the adapter's connectClickListener.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

import com.lorvelia.smarthome.net.entity.router.TConnectDevice;

class ConnectDeviceActionListener implements View.OnClickListener {

    final TDeviceManageAdapter adapter;
    final int position;
    final TConnectDevice device;

    ConnectDeviceActionListener(TDeviceManageAdapter adapter, int position, TConnectDevice device) {
        this.adapter = adapter;
        this.position = position;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // With no connectClickListener set on the adapter, the click does nothing.
        if (adapter.connectClickListener != null) {
            adapter.connectClickListener.onConnectDeviceClick(v,position,device);
        }
    }
}
