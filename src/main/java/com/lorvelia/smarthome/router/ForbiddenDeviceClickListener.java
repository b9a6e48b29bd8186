/*
 * Click handler for one forbidden-device row. It captures the adapter, position and device when
 * bound and forwards the click to the adapter's forbiddenRemoveListener as
 * onForbiddenDeviceRemove.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

import com.lorvelia.smarthome.net.entity.router.TForbiddenDevice;

class ForbiddenDeviceClickListener implements View.OnClickListener {

    final TDeviceManageAdapter adapter;
    final int position;
    final TForbiddenDevice device;

    ForbiddenDeviceClickListener(TDeviceManageAdapter adapter, int position, TForbiddenDevice device) {
        this.adapter = adapter;
        this.position = position;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // A null forbiddenRemoveListener makes the click a no-op. The position passed on is the
        // one captured at bind time.
        if (adapter.forbiddenRemoveListener != null) {
            adapter.forbiddenRemoveListener.onForbiddenDeviceRemove(v,position,device);
        }
    }
}
