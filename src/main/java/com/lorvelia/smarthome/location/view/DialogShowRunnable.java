/*
 * Adds the letter overlay TextView to the activity's window. TCitySelectActivity posts this from
 * initView, so it runs on a later main-loop pass, after onCreate returns.
 */
package com.lorvelia.smarthome.location.view;

import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.lorvelia.smarthome.util.common.DensityUtil;

class DialogShowRunnable implements Runnable {
    final TCitySelectActivity activity;

    DialogShowRunnable(TCitySelectActivity activity) {
        this.activity=activity;
    }


    @Override
    public void run() {
        activity.mReady = true;
        // A 70 dp square that takes neither focus nor touches, so input still reaches the list and
        // index bar beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                DensityUtil.dipToPx(70, activity.getResources()), DensityUtil.dipToPx(70, activity.getResources()),
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        activity.mWindowManager.addView(activity.mDialogTextView, lp);
    }
}
