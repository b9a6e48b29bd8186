/*
 * Switches stream quality from the popup: any button other than HD counts as smooth, both portrait
 * and landscape labels are updated, and the popup closes.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.view.View;

import com.lorvelia.smarthome.R;
/**
 * Quality popup buttons: HD is stream type 0, smooth is 1. A new type restarts the stream.
 */
class QualityClickListener implements View.OnClickListener {
    final MediaPlayOnlineFragment owner;

    QualityClickListener(MediaPlayOnlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int streamType = v.getId() == R.id.quality_hd_btn ? 0 : 1;
        String text = streamType == 0 ? "高清" : "流畅";
        owner.modeText.setText(text);
        owner.landscapeModeText.setText(text);
        owner.dismissPopupWindow();
        // Picking the current quality again only closes the popup; for example, HD while
        // streamType is already 0 skips startPlay.
        if (streamType != owner.streamType) {
            owner.streamType = streamType;
            owner.startPlay(0);
        }
    }
}
