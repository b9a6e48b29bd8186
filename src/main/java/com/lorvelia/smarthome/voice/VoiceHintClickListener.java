/*
 * Forwards a click on one device hint row to the adapter's itemClickListener, passing the clicked
 * view, the row position and its TDevice; nothing happens when no listener is set.
 */
package com.lorvelia.smarthome.voice;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.TDevice;

class VoiceHintClickListener implements View.OnClickListener {
    final TDevice device;
    final int position;
    final TVoiceHintAdapter adapter;

    VoiceHintClickListener(TVoiceHintAdapter adapter, int position, TDevice device) {
        this.adapter = adapter;
        this.position = position;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the adapter after this row was bound
        // still gets the click.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(v, this.position, this.device);
        }
    }
}
