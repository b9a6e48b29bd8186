/*
 * Runnable that hides the soft keyboard for PlayActivity's window, using the surface view's window
 * token.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideSoftInputTask implements Runnable {
    final PlayActivity activity;

    HideSoftInputTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a surface view there is no window token to use, so the task does nothing.
        if (activity.mSurfaceView != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.mSurfaceView.getWindowToken(), 0);
        }
    }
}
