/*
 * Clears the fragment's popupWindow reference however the popup closes, so the fragment sees no
 * popup open afterwards.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.widget.PopupWindow;
/**
 * Forgets the quality popup once it is closed.
 */
class QualityPopupDismissListener implements PopupWindow.OnDismissListener {
    final MediaPlayOnlineFragment owner;

    QualityPopupDismissListener(MediaPlayOnlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.popupWindow = null;
    }
}
