/*
 * Popup dismiss callback for TVoiceGuideActivity that sets the background alpha back to 1, fully
 * opaque, on every dismissal.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.widget.PopupWindow;

class PopupDismissAlphaListener implements PopupWindow.OnDismissListener {

    final TVoiceGuideActivity activity;

    PopupDismissAlphaListener(TVoiceGuideActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.backgroundAlpha(1f);
    }
}
