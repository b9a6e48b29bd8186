/*
 * Click handler bound to one connected-device row. It keeps the adapter, position and device from
 * bind time and forwards the click to the adapter's blockListener as onConnectDeviceBlock.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

import com.lorvelia.smarthome.net.entity.router.TConnectDevice;

class ConnectDeviceClickListener implements View.OnClickListener {

    final TDeviceManageAdapter adapter;
    final int position;
    final TConnectDevice device;

    ConnectDeviceClickListener(TDeviceManageAdapter adapter, int position, TConnectDevice device) {
        this.adapter = adapter;
        this.position = position;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // The adapter's blockListener is read at click time, not at bind time, so a listener set
        // later still receives clicks; when it is null the click is ignored.
        if (adapter.blockListener != null) {
            adapter.blockListener.onConnectDeviceBlock(v,position,device);
        }
    }
}
