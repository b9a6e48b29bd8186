/*
 * Receives the end of a rescan started by ContentChangeListener; start does nothing and complete
 * only logs the current time in milliseconds.
 */
package com.lorvelia.media;

import android.util.Log;

import com.lorvelia.media.selectpic.data.ScanCallback;

class ScanCompleteListener implements ScanCallback {
    final ContentChangeListener outer;

    ScanCompleteListener(ContentChangeListener outer) {
        this.outer = outer;
    }

    @Override
    public void start() {
    }

    @Override
    public void complete() {
        Log.i("osmd", "complete" + System.currentTimeMillis());
    }
}
